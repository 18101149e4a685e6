/*
 * Supplies the Service fields of a BusinessTripActivity from a single Provider, both the one
 * declared by BaseActivity and the activity's own public field.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusinessTripActivity_MembersInjector implements MembersInjector<BusinessTripActivity> {
  private final Provider<Service> serviceProvider;

  public BusinessTripActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BusinessTripActivity> create(Provider<Service> serviceProvider) {
    return new BusinessTripActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BusinessTripActivity instance) {
    // The provider is asked twice, once per field; whether both fields get the same instance
    // depends on how the Service binding is scoped.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BusinessTripActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Supplies the Service fields of a ClaimBusinessTripActivity from a single Provider, filling both
 * the field declared by BaseActivity and the activity's own service field.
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
public final class ClaimBusinessTripActivity_MembersInjector implements MembersInjector<ClaimBusinessTripActivity> {
  private final Provider<Service> serviceProvider;

  public ClaimBusinessTripActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ClaimBusinessTripActivity> create(
      Provider<Service> serviceProvider) {
    return new ClaimBusinessTripActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ClaimBusinessTripActivity instance) {
    // The provider is asked twice, once for each field; whether both fields receive the same
    // instance depends on how the Service binding is scoped.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ClaimBusinessTripActivity instance, Service service) {
    instance.service = service;
  }
}

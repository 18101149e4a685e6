/*
 * Fills the service field of an AddBusinessTripActivity from a Provider of Service. injectMembers
 * calls BaseActivity_MembersInjector.injectService and then the local injectService, and each call
 * takes its own value from the provider.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddBusinessTripActivity_MembersInjector implements
    MembersInjector<AddBusinessTripActivity> {
  private final Provider<Service> serviceProvider;

  public AddBusinessTripActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddBusinessTripActivity> create(
      Provider<Service> serviceProvider) {
    return new AddBusinessTripActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddBusinessTripActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // The two provider get calls are separate, so the base-class field and this field hold the
    // same Service only if the provider hands back one object each time.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddBusinessTripActivity instance, Service service) {
    instance.service = service;
  }
}

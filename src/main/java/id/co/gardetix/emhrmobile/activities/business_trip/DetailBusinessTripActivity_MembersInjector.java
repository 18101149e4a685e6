/*
 * Fills the service field of a DetailBusinessTripActivity from a provider. injectMembers first
 * sets the base class's service through BaseActivity_MembersInjector, then this class's own public
 * service field. Each field gets its own serviceProvider.get() call, so whether both receive the
 * same instance depends on the provider.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailBusinessTripActivity_MembersInjector implements MembersInjector<DetailBusinessTripActivity> {
  private final Provider<Service> serviceProvider;

  public DetailBusinessTripActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailBusinessTripActivity> create(Provider<Service> serviceProvider) {
    return new DetailBusinessTripActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailBusinessTripActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, so service must stay visible from this package.
   */
  public static void injectService(DetailBusinessTripActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Injects the network Service into a DetailFacilityActivity through Dagger's MembersInjector
 * contract. create() wraps a Provider, and injectMembers() pulls from it to fill the activity's
 * fields. injectService() is static so that other injectors can reuse it.
 */
package id.co.gardetix.emhrmobile.activities.facility_management;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailFacilityActivity_MembersInjector implements MembersInjector<DetailFacilityActivity> {
  private final Provider<Service> serviceProvider;

  public DetailFacilityActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailFacilityActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailFacilityActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailFacilityActivity instance) {
    // The base activity's injector runs first, then this class's own setter. Each step calls get()
    // on the provider separately.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailFacilityActivity instance, Service service) {
    instance.service = service;
  }
}

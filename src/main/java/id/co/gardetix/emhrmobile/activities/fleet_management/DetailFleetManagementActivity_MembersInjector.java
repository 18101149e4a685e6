/*
 * Injects a Service into a DetailFleetManagementActivity by reading a Provider and assigning the
 * activity's service field. injectMembers performs the BaseActivity step before its own static
 * injectService, and both assignments run on every call.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailFleetManagementActivity_MembersInjector implements
    MembersInjector<DetailFleetManagementActivity> {
  private final Provider<Service> serviceProvider;

  public DetailFleetManagementActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailFleetManagementActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailFleetManagementActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailFleetManagementActivity instance) {
    // Two separate Provider.get() calls feed the two steps, so without a scoped binding each can
    // receive a different Service instance.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailFleetManagementActivity instance, Service service) {
    instance.service = service;
  }
}

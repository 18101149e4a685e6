/*
 * Supplies a DetailLeaveActivity with its Service through injectMembers. It writes the service
 * field twice: once through the base-activity injector and once through its own static
 * injectService.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailLeaveActivity_MembersInjector implements MembersInjector<DetailLeaveActivity> {
  private final Provider<Service> serviceProvider;

  public DetailLeaveActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailLeaveActivity> create(Provider<Service> serviceProvider) {
    return new DetailLeaveActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailLeaveActivity instance) {
    // serviceProvider.get() is called twice, so the two fields get different instances unless the
    // provider is scoped.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailLeaveActivity instance, Service service) {
    instance.service = service;
  }
}

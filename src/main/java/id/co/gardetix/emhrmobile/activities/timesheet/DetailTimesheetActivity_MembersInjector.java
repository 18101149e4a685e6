/*
 * Sets DetailTimesheetActivity's service dependencies from one Provider: injectMembers asks it
 * twice, once for the base activity's field and once for this activity's own field.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailTimesheetActivity_MembersInjector implements MembersInjector<DetailTimesheetActivity> {
  private final Provider<Service> serviceProvider;

  public DetailTimesheetActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailTimesheetActivity> create(Provider<Service> serviceProvider) {
    return new DetailTimesheetActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailTimesheetActivity instance) {
    // The base class field is set first, then the subclass field; whether both get the same
    // instance depends on the provider.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectService(DetailTimesheetActivity instance, Service service) {
    instance.service = service;
  }
}

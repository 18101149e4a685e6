/*
 * Fills AddTimesheetNewActivity's injected members from one Service provider. injectMembers gets a
 * Service for the BaseActivity field, then another for the activity's own service field through
 * the static injectService. That method assigns the field directly, so service must be visible
 * within this package. Whether the two calls to get return the same instance depends on how the
 * provider is scoped.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddTimesheetNewActivity_MembersInjector implements MembersInjector<AddTimesheetNewActivity> {
  private final Provider<Service> serviceProvider;

  public AddTimesheetNewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddTimesheetNewActivity> create(Provider<Service> serviceProvider) {
    return new AddTimesheetNewActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddTimesheetNewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddTimesheetNewActivity instance, Service service) {
    instance.service = service;
  }
}

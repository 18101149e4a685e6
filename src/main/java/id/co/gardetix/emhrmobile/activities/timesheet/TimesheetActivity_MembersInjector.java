/*
 * Sets TimesheetActivity's service field from a provider. injectMembers fills both the base
 * class's field and this class's field, each with its own provider.get() call.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class TimesheetActivity_MembersInjector implements MembersInjector<TimesheetActivity> {
  private final Provider<Service> serviceProvider;

  public TimesheetActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TimesheetActivity> create(Provider<Service> serviceProvider) {
    return new TimesheetActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(TimesheetActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * A plain field assignment, which is why the field in the activity is public and annotated with
   * Inject.
   */
  public static void injectService(TimesheetActivity instance, Service service) {
    instance.service = service;
  }
}

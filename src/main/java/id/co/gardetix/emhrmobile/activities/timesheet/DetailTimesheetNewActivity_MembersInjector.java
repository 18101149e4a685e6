/*
 * Sets DetailTimesheetNewActivity's service dependencies from one Provider: injectMembers asks it
 * twice, once for the base activity's field and once for this activity's own field.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailTimesheetNewActivity_MembersInjector implements MembersInjector<DetailTimesheetNewActivity> {
  private final Provider<Service> serviceProvider;

  public DetailTimesheetNewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Factory method that returns a new injector wrapping the given provider.
   */
  public static MembersInjector<DetailTimesheetNewActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailTimesheetNewActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailTimesheetNewActivity instance) {
    // The base class field is set first, then the subclass field; each comes from its own get()
    // call.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so the field can be set directly without building an injector.
   */
  public static void injectService(DetailTimesheetNewActivity instance, Service service) {
    instance.service = service;
  }
}

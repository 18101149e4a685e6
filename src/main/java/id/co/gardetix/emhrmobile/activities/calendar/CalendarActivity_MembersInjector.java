/*
 * Fills the injected fields of CalendarActivity from a provider kept at construction. Only the
 * service field handled by the base activity's injector is set, because the calendar screen
 * declares no injected fields of its own.
 */
package id.co.gardetix.emhrmobile.activities.calendar;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class CalendarActivity_MembersInjector implements MembersInjector<CalendarActivity> {
  private final Provider<Service> serviceProvider;

  public CalendarActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CalendarActivity> create(Provider<Service> serviceProvider) {
    return new CalendarActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CalendarActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }
}

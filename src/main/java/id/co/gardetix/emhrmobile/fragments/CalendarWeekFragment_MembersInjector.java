/*
 * Dagger members injector that fills the fragment's service field from a provider. injectMembers
 * takes a Service from the provider on each call and passes it to injectService, which writes the
 * field directly; that requires the field to be non-private.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class CalendarWeekFragment_MembersInjector implements MembersInjector<CalendarWeekFragment> {
  private final Provider<Service> serviceProvider;

  public CalendarWeekFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CalendarWeekFragment> create(Provider<Service> serviceProvider) {
    return new CalendarWeekFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CalendarWeekFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(CalendarWeekFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Supplies an AttendanceHistoryFragment with its Service: injectMembers takes one from the
 * Provider and writes it to the public service field, which onCreateView needs before init builds
 * the view model.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AttendanceHistoryFragment_MembersInjector implements MembersInjector<AttendanceHistoryFragment> {
  private final Provider<Service> serviceProvider;

  public AttendanceHistoryFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AttendanceHistoryFragment> create(Provider<Service> serviceProvider) {
    return new AttendanceHistoryFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AttendanceHistoryFragment instance) {
    // The provider is asked on every injection, not once at construction.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AttendanceHistoryFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Supplies an AttendanceFragment with its Service by taking one from the given Provider each time
 * injectMembers runs and writing it into the fragment's service field.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AttendanceFragment_MembersInjector implements MembersInjector<AttendanceFragment> {
  private final Provider<Service> serviceProvider;

  public AttendanceFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AttendanceFragment> create(Provider<Service> serviceProvider) {
    return new AttendanceFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AttendanceFragment instance) {
    // A fresh get() is made per injection; whether it returns a shared instance depends on the
    // provider's scope.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AttendanceFragment instance, Service service) {
    instance.service = service;
  }
}

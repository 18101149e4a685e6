/*
 * Supplies RequestCorrectionAttendanceFragment with its Service: injectMembers fetches one
 * instance from the provider and writes it to the fragment's public service field. The static
 * injectService performs just that assignment for a caller that already holds a Service instance.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestCorrectionAttendanceFragment_MembersInjector implements MembersInjector<RequestCorrectionAttendanceFragment> {
  private final Provider<Service> serviceProvider;

  public RequestCorrectionAttendanceFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestCorrectionAttendanceFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestCorrectionAttendanceFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestCorrectionAttendanceFragment instance) {
    // A fresh get happens on every injection; whether that instance is shared is decided by the
    // provider's binding.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestCorrectionAttendanceFragment instance, Service service) {
    instance.service = service;
  }
}

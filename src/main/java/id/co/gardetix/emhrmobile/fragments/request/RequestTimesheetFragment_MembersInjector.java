/*
 * Assigns the fragment's public service field from a Provider<Service>. create and the constructor
 * only store the provider. Each injectMembers call fetches an instance with get() and passes it to
 * injectService, which writes the field directly, so injection must run before init reads service.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestTimesheetFragment_MembersInjector implements MembersInjector<RequestTimesheetFragment> {
  private final Provider<Service> serviceProvider;

  public RequestTimesheetFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestTimesheetFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestTimesheetFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestTimesheetFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestTimesheetFragment instance, Service service) {
    instance.service = service;
  }
}

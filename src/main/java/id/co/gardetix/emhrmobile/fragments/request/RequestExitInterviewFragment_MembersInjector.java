/*
 * Fills the fragment's public service field from a Service provider; injectMembers asks the
 * provider for a value on each call and assigns it through injectService.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestExitInterviewFragment_MembersInjector implements MembersInjector<RequestExitInterviewFragment> {
  private final Provider<Service> serviceProvider;

  public RequestExitInterviewFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestExitInterviewFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestExitInterviewFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestExitInterviewFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private in the fragment.
   */
  public static void injectService(RequestExitInterviewFragment instance, Service service) {
    instance.service = service;
  }
}

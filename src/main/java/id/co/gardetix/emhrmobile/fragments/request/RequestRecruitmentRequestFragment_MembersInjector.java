/*
 * Sets the fragment's public service field from a Provider<Service>. Each injectMembers call takes
 * an instance from the provider and passes it to injectService, which assigns the field directly.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestRecruitmentRequestFragment_MembersInjector implements MembersInjector<RequestRecruitmentRequestFragment> {
  private final Provider<Service> serviceProvider;

  public RequestRecruitmentRequestFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestRecruitmentRequestFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestRecruitmentRequestFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestRecruitmentRequestFragment instance) {
    // Calls get() on every injection; whether it returns the same instance depends on the
    // provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestRecruitmentRequestFragment instance, Service service) {
    instance.service = service;
  }
}

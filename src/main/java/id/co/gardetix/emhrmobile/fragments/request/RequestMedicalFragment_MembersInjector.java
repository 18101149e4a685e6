/*
 * Supplies RequestMedicalFragment with its Service. create wraps a Provider, and injectMembers
 * pulls one Service from it and passes it to injectService, which sets the fragment's public
 * service field that init later hands to the view-model factory.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestMedicalFragment_MembersInjector implements MembersInjector<RequestMedicalFragment> {
  private final Provider<Service> serviceProvider;

  public RequestMedicalFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestMedicalFragment> create(Provider<Service> serviceProvider) {
    return new RequestMedicalFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestMedicalFragment instance) {
    // get runs once for each injection, so instance sharing follows the provider's scope.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestMedicalFragment instance, Service service) {
    instance.service = service;
  }
}

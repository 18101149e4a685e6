/*
 * Injects the assessments fragment's service field: injectMembers draws one Service from the
 * provider per call and passes it to injectService, which assigns the field.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AssessmentsFragment_MembersInjector implements MembersInjector<AssessmentsFragment> {
  private final Provider<Service> serviceProvider;

  public AssessmentsFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AssessmentsFragment> create(Provider<Service> serviceProvider) {
    return new AssessmentsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AssessmentsFragment instance) {
    // The fragment calls this through its getDeps().inject(this) before it builds its view model.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AssessmentsFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Injects the Service dependency into an ApprovalOvertimeFragment's public service field, taking
 * the value from a Provider at injection time. create and the constructor only keep the provider;
 * injectMembers asks it for a Service each time it is called and assigns it through injectService.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalOvertimeFragment_MembersInjector implements MembersInjector<ApprovalOvertimeFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalOvertimeFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalOvertimeFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalOvertimeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalOvertimeFragment instance) {
    // Each call fetches a Service from the provider, so whether instances are shared depends on
    // how the provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, which is why the fragment's service field is public.
   */
  public static void injectService(ApprovalOvertimeFragment instance, Service service) {
    instance.service = service;
  }
}

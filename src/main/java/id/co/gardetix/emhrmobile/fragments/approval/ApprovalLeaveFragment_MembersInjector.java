/*
 * Fills the public service field of an ApprovalLeaveFragment: each injectMembers call takes one
 * Service from the held Provider and stores it in the fragment, while the constructor and create
 * only keep the provider.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalLeaveFragment_MembersInjector implements MembersInjector<ApprovalLeaveFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalLeaveFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalLeaveFragment> create(Provider<Service> serviceProvider) {
    return new ApprovalLeaveFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalLeaveFragment instance) {
    // The provider is asked on every injection, so whether fragments share a Service depends on
    // how the provider is bound.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so a caller holding a Service can set the field without a provider.
   */
  public static void injectService(ApprovalLeaveFragment instance, Service service) {
    instance.service = service;
  }
}

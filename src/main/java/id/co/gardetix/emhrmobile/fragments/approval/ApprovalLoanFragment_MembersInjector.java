/*
 * Fills the public service field of an ApprovalLoanFragment: every injectMembers call pulls one
 * Service from the held Provider and assigns it to the fragment, and create and the constructor do
 * no more than keep the provider.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalLoanFragment_MembersInjector implements MembersInjector<ApprovalLoanFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalLoanFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalLoanFragment> create(Provider<Service> serviceProvider) {
    return new ApprovalLoanFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalLoanFragment instance) {
    // A fresh get() per injection; whether two fragments receive the same Service rests on the
    // provider's binding.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so code that already has a Service can assign it without a provider.
   */
  public static void injectService(ApprovalLoanFragment instance, Service service) {
    instance.service = service;
  }
}

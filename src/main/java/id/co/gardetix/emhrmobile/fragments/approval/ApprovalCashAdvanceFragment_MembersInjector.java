/*
 * Dagger members injector for the cash advance approval fragment. It works like the other approval
 * injectors: injectMembers takes one Service from the provider per call and passes it to
 * injectService, which sets the fragment's public service field.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalCashAdvanceFragment_MembersInjector
    implements MembersInjector<ApprovalCashAdvanceFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalCashAdvanceFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalCashAdvanceFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalCashAdvanceFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalCashAdvanceFragment instance) {
    // A new get() on every injection; whether the instance is shared depends on how the provider
    // is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalCashAdvanceFragment instance, Service service) {
    instance.service = service;
  }
}

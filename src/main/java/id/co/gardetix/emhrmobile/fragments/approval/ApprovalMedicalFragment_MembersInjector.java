/*
 * Fills the public service field of an ApprovalMedicalFragment: each injectMembers call takes one
 * Service from the stored Provider and writes it into the fragment, while create and the
 * constructor only keep the provider.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalMedicalFragment_MembersInjector implements MembersInjector<ApprovalMedicalFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalMedicalFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalMedicalFragment> create(Provider<Service> serviceProvider) {
    return new ApprovalMedicalFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalMedicalFragment instance) {
    // The provider is queried on every injection, so sharing of a Service across fragments follows
    // the provider's binding.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so a caller with a Service in hand can set the field directly, skipping the provider.
   */
  public static void injectService(ApprovalMedicalFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills the fragment's injected Service field from a provider. create builds the injector, and
 * injectMembers passes one value from the provider to injectService, which writes the public field
 * directly.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalExitClearanceFragment_MembersInjector implements MembersInjector<ApprovalExitClearanceFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalExitClearanceFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalExitClearanceFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalExitClearanceFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalExitClearanceFragment instance) {
    // get is called on every injection, so the provider alone decides whether fragments share one
    // Service.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalExitClearanceFragment instance, Service service) {
    instance.service = service;
  }
}

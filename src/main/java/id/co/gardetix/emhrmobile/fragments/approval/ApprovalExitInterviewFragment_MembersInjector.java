/*
 * Fills the exit interview fragment's injected Service field from a provider. create builds the
 * injector, and injectMembers hands one provided value to injectService, which writes the public
 * field directly.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalExitInterviewFragment_MembersInjector implements MembersInjector<ApprovalExitInterviewFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalExitInterviewFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalExitInterviewFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalExitInterviewFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalExitInterviewFragment instance) {
    // A new get call is made on every injection, so whether fragments share a Service depends on
    // the provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalExitInterviewFragment instance, Service service) {
    instance.service = service;
  }
}

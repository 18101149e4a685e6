/*
 * A Dagger members injector that sets the fragment's public service field from a provider; init
 * later passes that field to the view model factory.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalPaymentRequestFragment_MembersInjector implements MembersInjector<ApprovalPaymentRequestFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalPaymentRequestFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalPaymentRequestFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalPaymentRequestFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalPaymentRequestFragment instance) {
    // Takes one value from the provider for each injection.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so that Dagger can set the field directly without creating an injector.
   */
  public static void injectService(ApprovalPaymentRequestFragment instance, Service service) {
    instance.service = service;
  }
}

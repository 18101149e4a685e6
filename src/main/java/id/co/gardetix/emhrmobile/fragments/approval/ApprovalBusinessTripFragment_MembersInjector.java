/*
 * Dagger members injector for the business trip approval fragment. injectMembers takes one Service
 * from the provider on each call and hands it to injectService, which assigns the fragment's
 * public field and can also be called directly.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalBusinessTripFragment_MembersInjector
    implements MembersInjector<ApprovalBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalBusinessTripFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalBusinessTripFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalBusinessTripFragment instance) {
    // get() is called for each injection, so the provider's scope decides whether fragments share
    // a Service.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalBusinessTripFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Gives an ApprovalFacilityFragment its Service for Dagger member injection. On each call,
 * injectMembers takes one Service from the provider and writes it to the fragment's service field
 * through injectService.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalFacilityFragment_MembersInjector implements MembersInjector<ApprovalFacilityFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalFacilityFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalFacilityFragment> create(Provider<Service> serviceProvider) {
    return new ApprovalFacilityFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalFacilityFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Can also be called by itself to set the field without going through a provider.
   */
  public static void injectService(ApprovalFacilityFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills the fragment's public service field from a Provider, fetching a Service from it on each
 * injectMembers call; the static injectService lets callers assign a given instance directly.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalRecruitmentRequestFragment_MembersInjector implements MembersInjector<ApprovalRecruitmentRequestFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalRecruitmentRequestFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalRecruitmentRequestFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalRecruitmentRequestFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalRecruitmentRequestFragment instance) {
    // The provider is asked at injection time, not at construction.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalRecruitmentRequestFragment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Supplies a BottomSheetAddRecruitmentRequest with its Service through Dagger's MembersInjector:
 * create wraps a Provider, and injectMembers pulls one Service from it and writes it straight into
 * the instance's service field.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetAddRecruitmentRequest_MembersInjector implements MembersInjector<BottomSheetAddRecruitmentRequest> {
  private final Provider<Service> serviceProvider;

  public BottomSheetAddRecruitmentRequest_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetAddRecruitmentRequest> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetAddRecruitmentRequest_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetAddRecruitmentRequest instance) {
    // get() runs on each call, so whether instances share one Service depends on how the provider
    // is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetAddRecruitmentRequest instance, Service service) {
    instance.service = service;
  }
}

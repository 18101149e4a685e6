/*
 * Dagger member injector that sets the service field of a BottomSheetDetailRecruitmentRequest from
 * a Service provider; injectMembers gets one instance from the provider on each call and hands it
 * to injectService.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetDetailRecruitmentRequest_MembersInjector implements MembersInjector<BottomSheetDetailRecruitmentRequest> {
  private final Provider<Service> serviceProvider;

  public BottomSheetDetailRecruitmentRequest_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetDetailRecruitmentRequest> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetDetailRecruitmentRequest_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetDetailRecruitmentRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetDetailRecruitmentRequest instance, Service service) {
    // The direct field write works because the field is package-private and both classes share a
    // package.
    instance.service = service;
  }
}

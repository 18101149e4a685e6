/*
 * Fills the @Inject Service field of BottomSheetApplyRecruitment. Each injectMembers call takes a
 * value from the provider and assigns it directly to the package-visible field.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetApplyRecruitment_MembersInjector implements MembersInjector<BottomSheetApplyRecruitment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetApplyRecruitment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetApplyRecruitment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetApplyRecruitment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetApplyRecruitment instance) {
    // The provider is asked once per injection, so whether the Service is shared is decided by the
    // provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetApplyRecruitment instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills the backup-person fragment's service field. injectMembers gets one Service from
 * serviceProvider on each call and passes it to injectService, which assigns the field directly.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetBackupPersonFragment_MembersInjector implements MembersInjector<BottomSheetBackupPersonFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetBackupPersonFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetBackupPersonFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetBackupPersonFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetBackupPersonFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * This method is static, so a Service obtained elsewhere can be assigned without a provider.
   */
  public static void injectService(BottomSheetBackupPersonFragment instance, Service service) {
    instance.service = service;
  }
}

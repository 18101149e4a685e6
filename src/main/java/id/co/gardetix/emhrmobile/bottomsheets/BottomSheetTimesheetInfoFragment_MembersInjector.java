/*
 * Supplies a BottomSheetTimesheetInfoFragment with its network Service through Dagger. Each
 * injectMembers call takes one instance from the provider and hands it to injectService.
 * injectService writes it straight into the fragment's package-visible service field, and it can
 * also be called on its own with a ready Service.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetTimesheetInfoFragment_MembersInjector implements MembersInjector<BottomSheetTimesheetInfoFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetTimesheetInfoFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetTimesheetInfoFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetTimesheetInfoFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetTimesheetInfoFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetTimesheetInfoFragment instance, Service service) {
    instance.service = service;
  }
}

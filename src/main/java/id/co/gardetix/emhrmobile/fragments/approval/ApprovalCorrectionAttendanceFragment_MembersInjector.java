/*
 * Dagger members injector for the attendance correction approval fragment. injectMembers takes one
 * Service from the provider on each call and injectService writes it into the fragment's public
 * service field; the static method can also be called on its own.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalCorrectionAttendanceFragment_MembersInjector
    implements MembersInjector<ApprovalCorrectionAttendanceFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalCorrectionAttendanceFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalCorrectionAttendanceFragment> create(
      Provider<Service> serviceProvider) {
    return new ApprovalCorrectionAttendanceFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalCorrectionAttendanceFragment instance) {
    // The fragment's field must stay non-private for this direct assignment to compile.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalCorrectionAttendanceFragment instance, Service service) {
    instance.service = service;
  }
}

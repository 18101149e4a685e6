/*
 * Puts a Service from the Provider into the fragment's public service field each time
 * injectMembers runs; injectService assigns a given instance directly.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalTimesheetFragment_MembersInjector implements MembersInjector<ApprovalTimesheetFragment> {
  private final Provider<Service> serviceProvider;

  public ApprovalTimesheetFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalTimesheetFragment> create(Provider<Service> serviceProvider) {
    return new ApprovalTimesheetFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalTimesheetFragment instance) {
    // A Service is fetched from the provider on each injection, not when the injector is built.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalTimesheetFragment instance, Service service) {
    instance.service = service;
  }
}

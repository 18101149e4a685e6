/*
 * Injects ApprovalTimesheetActivity through Dagger. create wraps one Service provider, and
 * injectMembers reads that provider twice: once for the field declared in BaseActivity and once
 * for the activity's own field. The two fields hold the same object only when the provider returns
 * one instance on every call.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

/**
 * Sets the base and subclass service fields of ApprovalTimesheetActivity from one provider.
 */
public final class ApprovalTimesheetActivity_MembersInjector implements MembersInjector<ApprovalTimesheetActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalTimesheetActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalTimesheetActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalTimesheetActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalTimesheetActivity instance) {
    // The base-class field is filled before the subclass field.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalTimesheetActivity instance, Service service) {
    instance.service = service;
  }
}

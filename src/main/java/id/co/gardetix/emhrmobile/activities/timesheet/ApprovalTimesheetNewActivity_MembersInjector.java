/*
 * Injects ApprovalTimesheetNewActivity through Dagger. create wraps a Service provider, and
 * injectMembers calls get() on it twice: first for BaseActivity's field, then for this activity's
 * own field. The two fields therefore share one object only when that provider hands back a single
 * instance each time.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

/**
 * Sets the base and subclass service fields of ApprovalTimesheetNewActivity from one provider.
 */
public final class ApprovalTimesheetNewActivity_MembersInjector implements MembersInjector<ApprovalTimesheetNewActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalTimesheetNewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalTimesheetNewActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalTimesheetNewActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalTimesheetNewActivity instance) {
    // BaseActivity's copy is set first, then the activity's own copy.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalTimesheetNewActivity instance, Service service) {
    instance.service = service;
  }
}

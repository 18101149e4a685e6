/*
 * injectMembers writes the field that BaseActivity declares first and the subclass field second.
 * The static injectService assigns the field directly, so that field has to stay non-private.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

/**
 * Sets the base and subclass service fields of ApprovalExitClearanceActivity from one provider.
 */
public final class ApprovalExitClearanceActivity_MembersInjector implements MembersInjector<ApprovalExitClearanceActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalExitClearanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalExitClearanceActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalExitClearanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalExitClearanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Each field takes its own get() call, so the two fields hold the same Service only when the
    // provider returns a single instance.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalExitClearanceActivity instance, Service service) {
    instance.service = service;
  }
}

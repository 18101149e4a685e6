/*
 * Fills the injected Service into an ApprovalLeaveActivity. injectMembers first sets the field
 * declared in the base activity, then the field declared here, calling the provider separately for
 * each. Whether both calls return the same instance depends on the provider's scope.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalLeaveActivity_MembersInjector implements MembersInjector<ApprovalLeaveActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalLeaveActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalLeaveActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalLeaveActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalLeaveActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalLeaveActivity instance, Service service) {
    instance.service = service;
  }
}

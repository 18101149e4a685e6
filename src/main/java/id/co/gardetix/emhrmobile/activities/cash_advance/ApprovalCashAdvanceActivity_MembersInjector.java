/*
 * Sets the service dependencies of ApprovalCashAdvanceActivity using the provider passed to the
 * constructor or to create. The base activity's field is injected first, then the field declared
 * on this screen.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalCashAdvanceActivity_MembersInjector implements MembersInjector<ApprovalCashAdvanceActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalCashAdvanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalCashAdvanceActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalCashAdvanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // The provider is queried again here rather than reusing the earlier result, so both fields
    // hold what get returns on each separate call.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Plain field assignment; the target field must not be private for this to compile from this
   * package.
   */
  public static void injectService(ApprovalCashAdvanceActivity instance, Service service) {
    instance.service = service;
  }
}

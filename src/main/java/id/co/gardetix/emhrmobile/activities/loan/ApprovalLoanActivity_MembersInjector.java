/*
 * Supplies ApprovalLoanActivity with its Service, filling the BaseActivity part through
 * BaseActivity_MembersInjector before the service field declared on the activity, both from one
 * Provider.
 */
package id.co.gardetix.emhrmobile.activities.loan;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalLoanActivity_MembersInjector implements MembersInjector<ApprovalLoanActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalLoanActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalLoanActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalLoanActivity_MembersInjector(serviceProvider);
  }

  /**
   * serviceProvider.get() is called twice here, once per target, so the base-class value and the
   * activity's own field may differ unless the provider is scoped.
   */
  @Override
  public void injectMembers(ApprovalLoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalLoanActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills in HistoryApprovalActivity for Dagger. Only the Service field inherited from BaseActivity
 * is set, since this activity declares no injected field of its own.
 */
package id.co.gardetix.emhrmobile.activities;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class HistoryApprovalActivity_MembersInjector implements MembersInjector<HistoryApprovalActivity> {
  private final Provider<Service> serviceProvider;

  public HistoryApprovalActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HistoryApprovalActivity> create(Provider<Service> serviceProvider) {
    return new HistoryApprovalActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HistoryApprovalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }
}

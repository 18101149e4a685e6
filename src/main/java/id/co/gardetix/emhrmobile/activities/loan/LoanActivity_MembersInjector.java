/*
 * Injects LoanActivity from one Provider<Service>, delegating the base-class part to
 * BaseActivity_MembersInjector and then writing the activity's own service field.
 */
package id.co.gardetix.emhrmobile.activities.loan;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class LoanActivity_MembersInjector implements MembersInjector<LoanActivity> {
  private final Provider<Service> serviceProvider;

  public LoanActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoanActivity> create(Provider<Service> serviceProvider) {
    return new LoanActivity_MembersInjector(serviceProvider);
  }

  /**
   * Two separate get() calls feed the two assignments, so the fields refer to one object only if
   * serviceProvider always returns the same instance.
   */
  @Override
  public void injectMembers(LoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoanActivity instance, Service service) {
    instance.service = service;
  }
}

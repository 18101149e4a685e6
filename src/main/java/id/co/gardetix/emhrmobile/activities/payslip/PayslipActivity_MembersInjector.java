/*
 * Dagger members injector that fills in the Service for PayslipActivity, first through
 * BaseActivity's injector and then through the activity's own public field.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class PayslipActivity_MembersInjector implements MembersInjector<PayslipActivity> {
  private final Provider<Service> serviceProvider;

  public PayslipActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PayslipActivity> create(Provider<Service> serviceProvider) {
    return new PayslipActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PayslipActivity instance) {
    // Each call takes its own value from serviceProvider.get(), so whether both fields share one
    // instance depends on the provider's scope.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(PayslipActivity instance, Service service) {
    instance.service = service;
  }
}

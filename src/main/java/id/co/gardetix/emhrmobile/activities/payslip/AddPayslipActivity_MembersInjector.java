/*
 * Dagger member injector that fills the injected Service fields of AddPayslipActivity.
 * injectMembers first sets the field declared on BaseActivity, then the subclass's own field,
 * calling the provider separately for each. Both fields hold the same object only if the provider
 * hands out one shared instance. create is a static factory that wraps the constructor.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddPayslipActivity_MembersInjector implements MembersInjector<AddPayslipActivity> {
  private final Provider<Service> serviceProvider;

  public AddPayslipActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddPayslipActivity> create(Provider<Service> serviceProvider) {
    return new AddPayslipActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddPayslipActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddPayslipActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Dagger member injector that fills the injected Service fields of DetailPayslipActivity.
 * injectMembers sets the field declared on BaseActivity and then the subclass's own field, calling
 * the provider once for each. The two fields hold one object only when the provider returns a
 * shared instance. create is a static factory over the constructor.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailPayslipActivity_MembersInjector implements MembersInjector<DetailPayslipActivity> {
  private final Provider<Service> serviceProvider;

  public DetailPayslipActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailPayslipActivity> create(Provider<Service> serviceProvider) {
    return new DetailPayslipActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailPayslipActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailPayslipActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Gives DetailLoanActivity its Service values: BaseActivity_MembersInjector fills the base-class
 * part, then injectService sets the activity's own field, each from the same Provider.
 */
package id.co.gardetix.emhrmobile.activities.loan;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailLoanActivity_MembersInjector implements MembersInjector<DetailLoanActivity> {
  private final Provider<Service> serviceProvider;

  public DetailLoanActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailLoanActivity> create(Provider<Service> serviceProvider) {
    return new DetailLoanActivity_MembersInjector(serviceProvider);
  }

  /**
   * The two get() calls are independent; whether they yield one shared Service depends on the
   * provider, and the instance passed in must not be null.
   */
  @Override
  public void injectMembers(DetailLoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailLoanActivity instance, Service service) {
    instance.service = service;
  }
}

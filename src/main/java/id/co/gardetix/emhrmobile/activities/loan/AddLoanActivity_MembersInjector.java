/*
 * Injects AddLoanActivity by passing values from one Provider<Service> to
 * BaseActivity_MembersInjector for the base-class part and then to the activity's own service
 * field.
 */
package id.co.gardetix.emhrmobile.activities.loan;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddLoanActivity_MembersInjector implements MembersInjector<AddLoanActivity> {
  private final Provider<Service> serviceProvider;

  public AddLoanActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddLoanActivity> create(Provider<Service> serviceProvider) {
    return new AddLoanActivity_MembersInjector(serviceProvider);
  }

  /**
   * Both fields are set from separate serviceProvider.get() calls; they share one object only when
   * the provider hands back a single shared instance.
   */
  @Override
  public void injectMembers(AddLoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddLoanActivity instance, Service service) {
    instance.service = service;
  }
}

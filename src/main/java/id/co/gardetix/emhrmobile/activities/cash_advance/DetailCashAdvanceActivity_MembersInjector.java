/*
 * Hands DetailCashAdvanceActivity its service dependency through the provider stored at
 * construction. injectMembers fills the base activity's service first and then the service field
 * declared by the detail screen itself.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailCashAdvanceActivity_MembersInjector implements MembersInjector<DetailCashAdvanceActivity> {
  private final Provider<Service> serviceProvider;

  public DetailCashAdvanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailCashAdvanceActivity> create(Provider<Service> serviceProvider) {
    return new DetailCashAdvanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Queries the provider a second time, so the two fields hold the results of two separate get
    // calls.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, public helper that only assigns the field; the field must be visible from this package
   * for the assignment to compile.
   */
  public static void injectService(DetailCashAdvanceActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Injects the service into ClaimCashAdvanceActivity from a provider held in a final field. The
 * base activity's service is set first, followed by the service field this screen declares itself.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ClaimCashAdvanceActivity_MembersInjector implements MembersInjector<ClaimCashAdvanceActivity> {
  private final Provider<Service> serviceProvider;

  public ClaimCashAdvanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ClaimCashAdvanceActivity> create(Provider<Service> serviceProvider) {
    return new ClaimCashAdvanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ClaimCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // The provider's get is called again, so this field takes whatever the second call returns,
    // not necessarily the value given to the base field.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly; it must be reachable from this package.
   */
  public static void injectService(ClaimCashAdvanceActivity instance, Service service) {
    instance.service = service;
  }
}

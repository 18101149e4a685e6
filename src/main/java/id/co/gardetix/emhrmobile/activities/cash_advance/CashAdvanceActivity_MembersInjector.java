/*
 * Supplies CashAdvanceActivity with its service through a stored provider. injectMembers handles
 * the base activity's field before the one declared by this class, so anything set on the base
 * field is already present when the subclass field is set.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class CashAdvanceActivity_MembersInjector implements MembersInjector<CashAdvanceActivity> {
  private final Provider<Service> serviceProvider;

  public CashAdvanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CashAdvanceActivity> create(Provider<Service> serviceProvider) {
    return new CashAdvanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // A separate get call is made for this field rather than sharing the first result.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so the single assignment can be used without building an injector; the field needs
   * package access.
   */
  public static void injectService(CashAdvanceActivity instance, Service service) {
    instance.service = service;
  }
}

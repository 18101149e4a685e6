/*
 * Fills in the injected service fields of AddCashAdvanceActivity from a provider kept at
 * construction. injectMembers first sets the field handled by the base activity's injector and
 * then the one this screen declares.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddCashAdvanceActivity_MembersInjector implements MembersInjector<AddCashAdvanceActivity> {
  private final Provider<Service> serviceProvider;

  public AddCashAdvanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddCashAdvanceActivity> create(Provider<Service> serviceProvider) {
    return new AddCashAdvanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Each of the two assignments makes its own get call, so each field receives whatever the
    // provider returns on that call.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, which needs it to be visible from this package; being static, it
   * can be called without an injector instance.
   */
  public static void injectService(AddCashAdvanceActivity instance, Service service) {
    instance.service = service;
  }
}

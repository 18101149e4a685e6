/*
 * Supplies PaymentRequestActivity with its Service. injectMembers asks the provider for a Service
 * twice, hands the first to BaseActivity's injector and assigns the second to this class's own
 * public service field.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class PaymentRequestActivity_MembersInjector implements MembersInjector<PaymentRequestActivity> {
  private final Provider<Service> serviceProvider;

  public PaymentRequestActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PaymentRequestActivity> create(Provider<Service> serviceProvider) {
    return new PaymentRequestActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PaymentRequestActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so service must stay visible to this class and not become private.
   */
  public static void injectService(PaymentRequestActivity instance, Service service) {
    instance.service = service;
  }
}

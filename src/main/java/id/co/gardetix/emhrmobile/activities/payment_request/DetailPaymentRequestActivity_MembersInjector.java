/*
 * Sets the Service field on DetailPaymentRequestActivity during dependency injection, covering
 * both the field declared in BaseActivity and the one declared here.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailPaymentRequestActivity_MembersInjector implements MembersInjector<DetailPaymentRequestActivity> {
  private final Provider<Service> serviceProvider;

  public DetailPaymentRequestActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailPaymentRequestActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailPaymentRequestActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailPaymentRequestActivity instance) {
    // The provider is called once per field, so whether both fields get the same Service instance
    // depends on the provider's scope.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailPaymentRequestActivity instance, Service service) {
    // Writes straight into the public field, which is why service is not private.
    instance.service = service;
  }
}

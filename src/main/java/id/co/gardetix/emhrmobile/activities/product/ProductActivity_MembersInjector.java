/*
 * Fills ProductActivity's Service fields, first the one inherited from BaseActivity and then its
 * own public field, which init passes to ViewModelFactory. Each field gets its own provider.get()
 * call, so whether they share an instance depends on the provider's scope.
 */
package id.co.gardetix.emhrmobile.activities.product;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ProductActivity_MembersInjector implements MembersInjector<ProductActivity> {
  private final Provider<Service> serviceProvider;

  public ProductActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProductActivity> create(Provider<Service> serviceProvider) {
    return new ProductActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ProductActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so a Service can be set on an activity without creating an injector.
   */
  public static void injectService(ProductActivity instance, Service service) {
    instance.service = service;
  }
}

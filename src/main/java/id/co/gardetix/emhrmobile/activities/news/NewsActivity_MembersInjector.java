/*
 * Fills the injected Service fields of NewsActivity from a Provider. injectMembers first sets the
 * field declared in BaseActivity through that class's injector, then NewsActivity's own service
 * field. Each call to serviceProvider.get() is separate, so the two fields hold the same instance
 * only if the provider hands back the same object.
 */
package id.co.gardetix.emhrmobile.activities.news;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<Service> serviceProvider;

  public NewsActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NewsActivity> create(Provider<Service> serviceProvider) {
    return new NewsActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so a caller that already has a Service can set the field without a Provider.
   */
  public static void injectService(NewsActivity instance, Service service) {
    instance.service = service;
  }
}

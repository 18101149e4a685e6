/*
 * Performs Dagger field injection for NewsDetailActivity. create wraps a Service provider, and
 * injectMembers passes one Service to BaseActivity_MembersInjector.injectService and then assigns
 * this activity's own package-visible service field.
 */
package id.co.gardetix.emhrmobile.activities.news;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<Service> serviceProvider;

  public NewsDetailActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(Provider<Service> serviceProvider) {
    return new NewsDetailActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // The provider is asked once per field, so the two assignments get whatever instance its scope
    // yields on each call.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(NewsDetailActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Sets the activity's injected Service fields from a provider when the component injects this
 * activity.
 */
package id.co.gardetix.emhrmobile.activities.training;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailTrainingActivity_MembersInjector implements MembersInjector<DetailTrainingActivity> {
  private final Provider<Service> serviceProvider;

  public DetailTrainingActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailTrainingActivity> create(Provider<Service> serviceProvider) {
    return new DetailTrainingActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailTrainingActivity instance) {
    // The provider is asked twice, once for BaseActivity's field and once for this class's own
    // service field. Whether both fields hold one instance depends on the provider's scoping.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailTrainingActivity instance, Service service) {
    instance.service = service;
  }
}

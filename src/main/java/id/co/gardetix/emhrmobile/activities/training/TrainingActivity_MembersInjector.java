/*
 * Sets the training list activity's injected Service fields from a provider.
 */
package id.co.gardetix.emhrmobile.activities.training;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class TrainingActivity_MembersInjector implements MembersInjector<TrainingActivity> {
  private final Provider<Service> serviceProvider;

  public TrainingActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TrainingActivity> create(Provider<Service> serviceProvider) {
    return new TrainingActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(TrainingActivity instance) {
    // The provider is asked twice, once for BaseActivity's field and once for this class's public
    // service field. Both must be set before init builds the view model factory.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(TrainingActivity instance, Service service) {
    instance.service = service;
  }
}

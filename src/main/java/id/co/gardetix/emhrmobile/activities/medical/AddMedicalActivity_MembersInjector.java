/*
 * Fills AddMedicalActivity's public service field through Dagger. injectMembers first lets
 * BaseActivity_MembersInjector set the base class's service, then sets this class's own service.
 * It calls serviceProvider.get() separately for each, so whether both fields share one instance
 * depends on the provider's scope.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddMedicalActivity_MembersInjector implements MembersInjector<AddMedicalActivity> {
  private final Provider<Service> serviceProvider;

  public AddMedicalActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddMedicalActivity> create(Provider<Service> serviceProvider) {
    return new AddMedicalActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddMedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddMedicalActivity instance, Service service) {
    instance.service = service;
  }
}

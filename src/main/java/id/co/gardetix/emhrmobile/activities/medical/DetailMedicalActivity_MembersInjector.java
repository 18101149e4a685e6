/*
 * Gives DetailMedicalActivity its Service: create wraps a provider, and injectMembers asks it
 * twice, once for the field set through BaseActivity's injector and once for this class's own
 * service field, so the two hold distinct instances unless the provider returns a shared one.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailMedicalActivity_MembersInjector implements MembersInjector<DetailMedicalActivity> {
  private final Provider<Service> serviceProvider;

  public DetailMedicalActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailMedicalActivity> create(Provider<Service> serviceProvider) {
    return new DetailMedicalActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailMedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailMedicalActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills MedicalActivity's injected Service field from a Provider when the dependency graph injects
 * the activity.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class MedicalActivity_MembersInjector implements MembersInjector<MedicalActivity> {
  private final Provider<Service> serviceProvider;

  public MedicalActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MedicalActivity> create(Provider<Service> serviceProvider) {
    return new MedicalActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MedicalActivity instance) {
    // The BaseActivity field is set first, then this class's own field; each assignment asks the
    // provider separately.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(MedicalActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Dagger members injector that sets the service field on RegisterFaceActivity. injectMembers fills
 * the BaseActivity field first and then this class's own field, calling the provider's get() once
 * for each. Both fields hold the same object only if the provider returns one.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RegisterFaceActivity_MembersInjector implements MembersInjector<RegisterFaceActivity> {
  private final Provider<Service> serviceProvider;

  public RegisterFaceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RegisterFaceActivity> create(Provider<Service> serviceProvider) {
    return new RegisterFaceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RegisterFaceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RegisterFaceActivity instance, Service service) {
    instance.service = service;
  }
}

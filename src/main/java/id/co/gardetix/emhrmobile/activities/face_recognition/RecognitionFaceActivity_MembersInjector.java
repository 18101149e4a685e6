/*
 * Fills RecognitionFaceActivity's injected Service field from a provider. injectMembers first sets
 * the field declared in BaseActivity, then this class's own field, calling get() separately for
 * each.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RecognitionFaceActivity_MembersInjector implements MembersInjector<RecognitionFaceActivity> {
  private final Provider<Service> serviceProvider;

  public RecognitionFaceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RecognitionFaceActivity> create(Provider<Service> serviceProvider) {
    return new RecognitionFaceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RecognitionFaceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance.
   */
  public static void injectService(RecognitionFaceActivity instance, Service service) {
    instance.service = service;
  }
}

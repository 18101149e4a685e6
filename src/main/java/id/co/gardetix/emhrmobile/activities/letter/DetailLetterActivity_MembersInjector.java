/*
 * Sets the Service dependencies of DetailLetterActivity from a single Provider, first the
 * BaseActivity part through BaseActivity_MembersInjector and then the service field the activity
 * declares itself.
 */
package id.co.gardetix.emhrmobile.activities.letter;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailLetterActivity_MembersInjector implements MembersInjector<DetailLetterActivity> {
  private final Provider<Service> serviceProvider;

  public DetailLetterActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailLetterActivity> create(Provider<Service> serviceProvider) {
    return new DetailLetterActivity_MembersInjector(serviceProvider);
  }

  /**
   * Each of the two assignments takes its own serviceProvider.get() result; with an unscoped
   * provider these can be two distinct Service objects.
   */
  @Override
  public void injectMembers(DetailLetterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailLetterActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Hands LetterActivity its Service: the base-class injection goes through
 * BaseActivity_MembersInjector, after which the activity's own service field receives a value from
 * the same Provider.
 */
package id.co.gardetix.emhrmobile.activities.letter;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class LetterActivity_MembersInjector implements MembersInjector<LetterActivity> {
  private final Provider<Service> serviceProvider;

  public LetterActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LetterActivity> create(Provider<Service> serviceProvider) {
    return new LetterActivity_MembersInjector(serviceProvider);
  }

  /**
   * Order matters only in that the base-class part is set first; both values come from separate
   * get() calls on serviceProvider, so they are identical only if the provider returns a shared
   * instance.
   */
  @Override
  public void injectMembers(LetterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LetterActivity instance, Service service) {
    instance.service = service;
  }
}

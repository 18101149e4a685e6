/*
 * Fills both injected Service references of AddLetterActivity from one Provider: the part declared
 * by BaseActivity is filled first through BaseActivity_MembersInjector, then the activity's own
 * service field.
 */
package id.co.gardetix.emhrmobile.activities.letter;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddLetterActivity_MembersInjector implements MembersInjector<AddLetterActivity> {
  private final Provider<Service> serviceProvider;

  public AddLetterActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddLetterActivity> create(Provider<Service> serviceProvider) {
    return new AddLetterActivity_MembersInjector(serviceProvider);
  }

  /**
   * Calls serviceProvider.get() once for each field, so whether both fields end up with the same
   * object depends on how the provider is scoped; a null instance fails on the first assignment.
   */
  @Override
  public void injectMembers(AddLetterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddLetterActivity instance, Service service) {
    instance.service = service;
  }
}

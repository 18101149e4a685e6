/*
 * Fills the service field of a BirthdayActivity from a Provider of Service. injectMembers assigns
 * it twice, first through BaseActivity_MembersInjector and then through the local injectService,
 * calling get on the provider once for each assignment.
 */
package id.co.gardetix.emhrmobile.activities.birthday;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BirthdayActivity_MembersInjector implements
    MembersInjector<BirthdayActivity> {
  private final Provider<Service> serviceProvider;

  public BirthdayActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BirthdayActivity> create(Provider<Service> serviceProvider) {
    return new BirthdayActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BirthdayActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Each get is a separate call, so both assignments receive the same object only if the
    // provider returns the same one every time.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BirthdayActivity instance, Service service) {
    instance.service = service;
  }
}

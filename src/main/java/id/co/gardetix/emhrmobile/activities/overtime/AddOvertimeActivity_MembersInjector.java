/*
 * Sets the Service dependency on an AddOvertimeActivity: create builds the injector around a
 * Provider, and injectMembers uses that Provider to fill both service fields the activity carries.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddOvertimeActivity_MembersInjector implements MembersInjector<AddOvertimeActivity> {
  private final Provider<Service> serviceProvider;

  @Override
  public void injectMembers(AddOvertimeActivity instance) {
    // The BaseActivity field is set before the subclass field. Each field gets its own get() call,
    // so the provider's scope decides whether the two fields receive the same instance.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public AddOvertimeActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddOvertimeActivity> create(Provider<Service> serviceProvider) {
    return new AddOvertimeActivity_MembersInjector(serviceProvider);
  }

  public static void injectService(AddOvertimeActivity instance, Service service) {
    instance.service = service;
  }
}

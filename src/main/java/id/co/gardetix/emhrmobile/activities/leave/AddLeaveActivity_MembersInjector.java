/*
 * Gives an AddLeaveActivity its Service from a Provider. injectMembers applies the BaseActivity
 * injector step first and then the injectService declared here.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddLeaveActivity_MembersInjector implements MembersInjector<AddLeaveActivity> {
  private final Provider<Service> serviceProvider;

  public AddLeaveActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddLeaveActivity> create(Provider<Service> serviceProvider) {
    return new AddLeaveActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddLeaveActivity instance) {
    // Each step calls get() separately, so unless the binding is scoped the two writes can receive
    // different Service instances.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddLeaveActivity instance, Service service) {
    instance.service = service;
  }
}

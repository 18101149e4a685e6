/*
 * Puts the injected Service into a LeaveActivity. injectMembers first sets the BaseActivity part
 * through that class's injector, then sets the public service field declared in LeaveActivity,
 * taking a separate serviceProvider.get() value for each.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class LeaveActivity_MembersInjector implements MembersInjector<LeaveActivity> {
  private final Provider<Service> serviceProvider;

  public LeaveActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LeaveActivity> create(Provider<Service> serviceProvider) {
    return new LeaveActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LeaveActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, so LeaveActivity.service must stay non-private for this to
   * compile.
   */
  public static void injectService(LeaveActivity instance, Service service) {
    instance.service = service;
  }
}

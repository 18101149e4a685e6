/*
 * Injects the Service into MemoActivity. injectMembers fills the field declared in BaseActivity
 * and then MemoActivity's own service field, querying the provider separately for each.
 */
package id.co.gardetix.emhrmobile.activities.memo;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class MemoActivity_MembersInjector implements MembersInjector<MemoActivity> {
  private final Provider<Service> serviceProvider;

  public MemoActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MemoActivity> create(Provider<Service> serviceProvider) {
    return new MemoActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MemoActivity instance) {
    // Fills the field inherited from BaseActivity first, then the subclass field that shadows it.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(MemoActivity instance, Service service) {
    instance.service = service;
  }
}

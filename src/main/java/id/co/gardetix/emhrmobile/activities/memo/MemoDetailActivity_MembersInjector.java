/*
 * Injects the Service into MemoDetailActivity. injectMembers sets the field declared in
 * BaseActivity and then this activity's own service field, requesting a separate value from the
 * provider for each.
 */
package id.co.gardetix.emhrmobile.activities.memo;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class MemoDetailActivity_MembersInjector implements MembersInjector<MemoDetailActivity> {
  private final Provider<Service> serviceProvider;

  public MemoDetailActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MemoDetailActivity> create(Provider<Service> serviceProvider) {
    return new MemoDetailActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MemoDetailActivity instance) {
    // The base-class field is filled before the subclass field, and each gets its own provider
    // call.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(MemoDetailActivity instance, Service service) {
    instance.service = service;
  }
}

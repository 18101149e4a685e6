/*
 * Supplies a VisitActivity with its network service: injectMembers takes a value from the provider
 * on each call and hands it to the base activity's injection step, the only member this class
 * fills.
 */
package id.co.gardetix.emhrmobile.activities.visit;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class VisitActivity_MembersInjector implements MembersInjector<VisitActivity> {
  private final Provider<Service> serviceProvider;

  public VisitActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VisitActivity> create(Provider<Service> serviceProvider) {
    return new VisitActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(VisitActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }
}

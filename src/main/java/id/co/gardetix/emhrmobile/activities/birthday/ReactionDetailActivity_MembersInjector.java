/*
 * Fills the service field of a ReactionDetailActivity from a Provider of Service. injectMembers
 * assigns it twice, first through BaseActivity_MembersInjector and then through the local
 * injectService, with a separate provider get for each assignment.
 */
package id.co.gardetix.emhrmobile.activities.birthday;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ReactionDetailActivity_MembersInjector implements
    MembersInjector<ReactionDetailActivity> {
  private final Provider<Service> serviceProvider;

  public ReactionDetailActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ReactionDetailActivity> create(Provider<Service> serviceProvider) {
    return new ReactionDetailActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ReactionDetailActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // The two get calls are independent, so the base-class assignment and this one share an
    // instance only when the provider returns the same object on each call.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ReactionDetailActivity instance, Service service) {
    instance.service = service;
  }
}

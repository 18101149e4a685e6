/*
 * Sets the Service field of a DetailExitInterviewActivity, and the one in its BaseActivity part,
 * from a provider.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailExitInterviewActivity_MembersInjector implements MembersInjector<DetailExitInterviewActivity> {
  private final Provider<Service> serviceProvider;

  public DetailExitInterviewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailExitInterviewActivity> create(Provider<Service> serviceProvider) {
    return new DetailExitInterviewActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailExitInterviewActivity instance) {
    // The provider is asked once per field, so the two fields hold the same object only if the
    // provider returns one each time; BaseActivity's field is set first.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailExitInterviewActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Sets the Service field that ExitInterviewActivity inherits from BaseActivity and the activity's
 * own service field, both from one Service provider.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ExitInterviewActivity_MembersInjector implements MembersInjector<ExitInterviewActivity> {
  private final Provider<Service> serviceProvider;

  public ExitInterviewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ExitInterviewActivity> create(Provider<Service> serviceProvider) {
    return new ExitInterviewActivity_MembersInjector(serviceProvider);
  }

  /**
   * The base class field is set before the subclass field, each from its own call to the
   * provider's get.
   */
  @Override
  public void injectMembers(ExitInterviewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ExitInterviewActivity instance, Service service) {
    instance.service = service;
  }
}

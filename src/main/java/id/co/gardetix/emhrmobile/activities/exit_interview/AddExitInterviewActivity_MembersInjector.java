/*
 * Supplies the injected Service to an AddExitInterviewActivity. injectMembers fills the
 * BaseActivity service first, then this class's public service field, asking the provider
 * separately for each. create wraps a provider, and injectService is the single-field setter used
 * for the second step.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddExitInterviewActivity_MembersInjector
    implements MembersInjector<AddExitInterviewActivity> {
  private final Provider<Service> serviceProvider;

  public AddExitInterviewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddExitInterviewActivity> create(Provider<Service> serviceProvider) {
    return new AddExitInterviewActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddExitInterviewActivity instance) {
    // Base-class members are filled before the subclass field.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddExitInterviewActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills the Service field of an ApprovalExitInterviewActivity from a provider. injectMembers first
 * sets the field through the base activity's injector and then sets this class's own field,
 * calling the provider once for each.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalExitInterviewActivity_MembersInjector implements MembersInjector<ApprovalExitInterviewActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalExitInterviewActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalExitInterviewActivity> create(
      Provider<Service> serviceProvider) {
    return new ApprovalExitInterviewActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalExitInterviewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Plain field assignment, so the field must be visible from this package.
   */
  public static void injectService(ApprovalExitInterviewActivity instance, Service service) {
    instance.service = service;
  }
}

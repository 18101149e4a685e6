/*
 * Injects the network Service into an ApprovalMedicalActivity through Dagger's MembersInjector.
 * injectMembers first sets the field declared on the base activity, then the activity's own
 * service field. Each assignment uses a separate get() call on the same provider.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalMedicalActivity_MembersInjector implements MembersInjector<ApprovalMedicalActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalMedicalActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalMedicalActivity> create(Provider<Service> serviceProvider) {
      return new ApprovalMedicalActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalMedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns directly, with no null check, so a null service is stored as is.
   */
  public static void injectService(ApprovalMedicalActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Dagger member injector that sets the activity's Service from a provider, both on the
 * BaseActivity field and on this class's public service field.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalOvertimeActivity_MembersInjector implements MembersInjector<ApprovalOvertimeActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalOvertimeActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalOvertimeActivity> create(Provider<Service> serviceProvider) {
    return new ApprovalOvertimeActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalOvertimeActivity instance) {
    // The provider is queried separately for each field, so the two fields get whatever instance
    // the provider's scope returns for each call.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ApprovalOvertimeActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Sets the Service dependency on an InternalRecruitmentActivity from a Provider, filling the field
 * BaseActivity declares and then the activity's own service field.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class InternalRecruitmentActivity_MembersInjector implements MembersInjector<InternalRecruitmentActivity> {
  private final Provider<Service> serviceProvider;

  public InternalRecruitmentActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<InternalRecruitmentActivity> create(
      Provider<Service> serviceProvider) {
    return new InternalRecruitmentActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(InternalRecruitmentActivity instance) {
    // Each field gets its own provider.get() call, so the two share an instance only if the
    // provider hands back the same one.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so that field has to stay non-private.
   */
  public static void injectService(InternalRecruitmentActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Sets the Service dependency on a DetailRecruitmentApplicationActivity from a Provider, filling
 * both the field declared in BaseActivity and the activity's own service field.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailRecruitmentApplicationActivity_MembersInjector implements MembersInjector<DetailRecruitmentApplicationActivity> {
  private final Provider<Service> serviceProvider;

  public DetailRecruitmentApplicationActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailRecruitmentApplicationActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailRecruitmentApplicationActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailRecruitmentApplicationActivity instance) {
    // The provider is asked twice, once per field, so the two fields hold the same object only if
    // the provider returns the same instance each time.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, which is why the activity's service field must not be private.
   */
  public static void injectService(DetailRecruitmentApplicationActivity instance, Service service) {
    instance.service = service;
  }
}

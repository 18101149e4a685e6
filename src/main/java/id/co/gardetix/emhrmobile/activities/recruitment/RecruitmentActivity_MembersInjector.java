/*
 * Fills the injected members of RecruitmentActivity. create wraps a Service provider, and each
 * injectMembers call takes one Service from it and passes it to the BaseActivity injector, because
 * this activity declares no injected fields of its own.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RecruitmentActivity_MembersInjector implements MembersInjector<RecruitmentActivity> {
  private final Provider<Service> serviceProvider;

  public RecruitmentActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RecruitmentActivity> create(Provider<Service> serviceProvider) {
    return new RecruitmentActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RecruitmentActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }
}

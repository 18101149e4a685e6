/*
 * Supplies a RecruitmentRequestFragment with its Service dependency. create wraps a provider, and
 * each injectMembers call takes one Service from that provider and stores it in the fragment's
 * service field through injectService.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RecruitmentRequestFragment_MembersInjector implements MembersInjector<RecruitmentRequestFragment> {
  private final Provider<Service> serviceProvider;

  public RecruitmentRequestFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RecruitmentRequestFragment> create(Provider<Service> serviceProvider) {
    return new RecruitmentRequestFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RecruitmentRequestFragment instance) {
    // A new get() happens on every injection, so whether fragments share one Service depends on
    // how the provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RecruitmentRequestFragment instance, Service service) {
    // Writes straight to the field, so service must stay non-private and reachable from this
    // package.
    instance.service = service;
  }
}

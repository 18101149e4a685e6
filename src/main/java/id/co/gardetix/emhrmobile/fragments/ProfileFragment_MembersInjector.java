/*
 * Sets the Service field of a ProfileFragment, asking the provider for a Service on each
 * injectMembers call. The static injectService assigns a given Service directly, and create builds
 * an injector around a provider.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Service> serviceProvider;

  public ProfileFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<Service> serviceProvider) {
    return new ProfileFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ProfileFragment instance, Service service) {
    // Direct field assignment, which is why ProfileFragment's service field is package-visible
    // rather than private.
    instance.service = service;
  }
}

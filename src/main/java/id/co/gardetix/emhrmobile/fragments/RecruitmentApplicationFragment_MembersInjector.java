/*
 * Fills RecruitmentApplicationFragment's service field from a Provider for Dagger. injectMembers
 * fetches a value from the provider on every call and passes it to injectService, which assigns
 * the field directly; this is why the field cannot be private.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RecruitmentApplicationFragment_MembersInjector implements MembersInjector<RecruitmentApplicationFragment> {
    private final Provider<Service> serviceProvider;

    @Override
    public void injectMembers(RecruitmentApplicationFragment instance) {
        // A value is taken from the provider on every call, not once when the injector is created.
        injectService(instance, serviceProvider.get());
    }

    public RecruitmentApplicationFragment_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<RecruitmentApplicationFragment> create(Provider<Service> serviceProvider) {
        return new RecruitmentApplicationFragment_MembersInjector(serviceProvider);
    }

    public static void injectService(RecruitmentApplicationFragment instance, Service service) {
        instance.service = service;
    }
}

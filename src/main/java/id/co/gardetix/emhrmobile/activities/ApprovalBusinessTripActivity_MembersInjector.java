/*
 * Dagger members injector that fills the activity's Service fields from a provider. injectMembers
 * first sets the field declared in BaseActivity through its injector, then this class's own public
 * service field. It calls the provider separately for each, so the two fields hold whatever
 * instances the provider returns.
 */
package id.co.gardetix.emhrmobile.activities;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalBusinessTripActivity_MembersInjector implements MembersInjector<ApprovalBusinessTripActivity> {
    private final Provider<Service> serviceProvider;

    public ApprovalBusinessTripActivity_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ApprovalBusinessTripActivity> create(Provider<Service> serviceProvider) {
        return new ApprovalBusinessTripActivity_MembersInjector(serviceProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ApprovalBusinessTripActivity instance) {
        BaseActivity_MembersInjector.injectService(instance, this.serviceProvider.get());
        injectService(instance, this.serviceProvider.get());
    }

    public static void injectService(ApprovalBusinessTripActivity instance, Service service) {
        instance.service = service;
    }
}

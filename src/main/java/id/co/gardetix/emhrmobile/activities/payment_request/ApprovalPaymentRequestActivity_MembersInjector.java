/*
 * Supplies the Service dependency for an ApprovalPaymentRequestActivity. create wraps a Provider,
 * and injectMembers pulls from it to set the activity's service fields.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalPaymentRequestActivity_MembersInjector implements MembersInjector<ApprovalPaymentRequestActivity> {
    private final Provider<Service> serviceProvider;

    public ApprovalPaymentRequestActivity_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ApprovalPaymentRequestActivity> create(Provider<Service> serviceProvider) {
        return new ApprovalPaymentRequestActivity_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(ApprovalPaymentRequestActivity instance) {
        // Two separate get() calls feed the base activity's injector and this class's own
        // assignment. Whether they return the same Service depends on the provider's scope.
        BaseActivity_MembersInjector.injectService(instance, this.serviceProvider.get());
        injectService(instance, this.serviceProvider.get());
    }

    public static void injectService(ApprovalPaymentRequestActivity instance, Service service) {
        instance.service = service;
    }
}

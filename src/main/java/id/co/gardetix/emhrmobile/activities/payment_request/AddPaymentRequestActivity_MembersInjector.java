/*
 * Supplies the Service dependency for an AddPaymentRequestActivity. create wraps a Provider, and
 * injectMembers draws from that provider to fill the activity's service fields.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddPaymentRequestActivity_MembersInjector implements MembersInjector<AddPaymentRequestActivity> {
    private final Provider<Service> serviceProvider;

    public AddPaymentRequestActivity_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<AddPaymentRequestActivity> create(Provider<Service> serviceProvider) {
        return new AddPaymentRequestActivity_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(AddPaymentRequestActivity instance) {
        // Calls get() twice: once for the base activity's injector and once for this class's own
        // assignment. Whether both calls return the same Service depends on how the provider is
        // scoped.
        BaseActivity_MembersInjector.injectService(instance, this.serviceProvider.get());
        injectService(instance, this.serviceProvider.get());
    }

    public static void injectService(AddPaymentRequestActivity instance, Service service) {
        instance.service = service;
    }
}

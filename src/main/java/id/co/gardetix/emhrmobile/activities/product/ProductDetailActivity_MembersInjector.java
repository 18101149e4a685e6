/*
 * Copies the injected Service into a ProductDetailActivity. injectMembers fills two fields: the
 * one the activity inherits from BaseActivity, and then its own service field.
 */
package id.co.gardetix.emhrmobile.activities.product;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
    private final Provider<Service> serviceProvider;

    public ProductDetailActivity_MembersInjector(Provider<Service> provider) {
        this.serviceProvider = provider;
    }

    public static MembersInjector<ProductDetailActivity> create(Provider<Service> provider) {
        return new ProductDetailActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ProductDetailActivity productDetailActivity) {
        // Each get() is a separate call to the provider, so whether both fields end up holding one
        // instance depends on that provider.
        BaseActivity_MembersInjector.injectService(productDetailActivity, this.serviceProvider.get());
        injectService(productDetailActivity, this.serviceProvider.get());
    }

    public static void injectService(ProductDetailActivity productDetailActivity, Service service) {
        productDetailActivity.service = service;
    }
}

/*
 * Copies the injected Service into a DetailInternalRecruitmentActivity. injectMembers fills two
 * fields: the one the activity inherits from BaseActivity, and then its own service field. Both
 * must be set before the activity's init builds its view model factory from service.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailInternalRecruitmentActivity_MembersInjector implements MembersInjector<DetailInternalRecruitmentActivity> {
    /**
     * Supplies the Service instance for each injection; it is read once per field.
     */
    private final Provider<Service> serviceProvider;

    public DetailInternalRecruitmentActivity_MembersInjector(Provider<Service> provider) {
        this.serviceProvider = provider;
    }

    public static MembersInjector<DetailInternalRecruitmentActivity> create(Provider<Service> provider) {
        return new DetailInternalRecruitmentActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(DetailInternalRecruitmentActivity detailInternalRecruitmentActivity) {
        BaseActivity_MembersInjector.injectService(detailInternalRecruitmentActivity, this.serviceProvider.get());
        // This second get() call is separate from the one above, so whether both fields share one
        // instance depends on the provider.
        injectService(detailInternalRecruitmentActivity, this.serviceProvider.get());
    }

    /**
     * Writes directly to the activity's field, so the field must stay non-private and in this
     * package.
     */
    public static void injectService(DetailInternalRecruitmentActivity detailInternalRecruitmentActivity, Service service) {
        detailInternalRecruitmentActivity.service = service;
    }
}

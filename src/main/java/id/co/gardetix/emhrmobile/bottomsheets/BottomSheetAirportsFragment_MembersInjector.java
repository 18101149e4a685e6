/*
 * Fills the fragment's Service field from a Provider: injectMembers asks the provider for one
 * Service per call and hands it to injectService, which writes the package-private field directly.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetAirportsFragment_MembersInjector implements MembersInjector<BottomSheetAirportsFragment> {
    private final Provider<Service> serviceProvider;

    public BottomSheetAirportsFragment_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<BottomSheetAirportsFragment> create(Provider<Service> serviceProvider) {
        return new BottomSheetAirportsFragment_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(BottomSheetAirportsFragment instance) {
        injectService(instance, serviceProvider.get());
    }

    /**
     * Assigns the given instance as is, with no null check.
     */
    public static void injectService(BottomSheetAirportsFragment instance, Service service) {
        instance.service = service;
    }
}

/*
 * Fills the service field of a CalendarMonthFragment. injectMembers takes a value from the
 * provider on each call, while the static injectService assigns the given instance directly.
 * Either one replaces whatever value the field already held.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class CalendarMonthFragment_MembersInjector implements MembersInjector<CalendarMonthFragment> {
    private final Provider<Service> serviceProvider;

    public CalendarMonthFragment_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<CalendarMonthFragment> create(Provider<Service> serviceProvider) {
        return new CalendarMonthFragment_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(CalendarMonthFragment instance) {
        injectService(instance, serviceProvider.get());
    }

    public static void injectService(CalendarMonthFragment instance, Service service) {
        instance.service = service;
    }
}

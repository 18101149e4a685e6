/*
 * Supplies a Service to an OvertimeItemAdapter.ViewHolder through Dagger member injection. create
 * wraps a Provider, and each injectMembers call asks that provider for a Service and hands it to
 * injectService, which writes it into the holder's service field.
 */
package id.co.gardetix.emhrmobile.adapters;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class OvertimeItemAdapter_ViewHolder_MembersInjector implements MembersInjector<OvertimeItemAdapter.ViewHolder> {
  private final Provider<Service> serviceProvider;

  public OvertimeItemAdapter_ViewHolder_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OvertimeItemAdapter.ViewHolder> create(
      Provider<Service> serviceProvider) {
    return new OvertimeItemAdapter_ViewHolder_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(OvertimeItemAdapter.ViewHolder instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Lets a caller set the field directly with a known Service, without a Provider. It writes the
   * field from this package, so that field cannot be private.
   */
  public static void injectService(OvertimeItemAdapter.ViewHolder instance, Service service) {
    instance.service = service;
  }
}

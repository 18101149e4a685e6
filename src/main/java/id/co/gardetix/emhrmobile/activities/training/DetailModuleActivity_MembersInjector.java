/*
 * Fills the activity's Service dependency from a provider. injectMembers first sets the base
 * class's service through BaseActivity_MembersInjector, then this class's own field, calling the
 * provider once for each.
 */
package id.co.gardetix.emhrmobile.activities.training;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailModuleActivity_MembersInjector implements MembersInjector<DetailModuleActivity> {
  private final Provider<Service> serviceProvider;

  public DetailModuleActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailModuleActivity> create(Provider<Service> serviceProvider) {
    return new DetailModuleActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailModuleActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Must run before getData builds its ViewModelFactory, which reads this field.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(DetailModuleActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Dagger members injector for DetailAssessmentActivity. injectMembers sets the service field
 * declared in BaseActivity and then the activity's own public service field, each from its own
 * call to the provider.
 */
package id.co.gardetix.emhrmobile.activities.training;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailAssessmentActivity_MembersInjector implements MembersInjector<DetailAssessmentActivity> {
  private final Provider<Service> serviceProvider;

  @Override
  public void injectMembers(DetailAssessmentActivity instance) {
    // The subclass field must be set as well, because init reads this class's own service when it
    // builds the ViewModelFactory.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public DetailAssessmentActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailAssessmentActivity> create(Provider<Service> serviceProvider) {
    return new DetailAssessmentActivity_MembersInjector(serviceProvider);
  }

  public static void injectService(DetailAssessmentActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Dagger MembersInjector for DetailPollingSurveyActivity that fills both its own injected Service
 * field and the one its base class declares, using a Provider.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailPollingSurveyActivity_MembersInjector implements MembersInjector<DetailPollingSurveyActivity> {
  private final Provider<Service> serviceProvider;

  public DetailPollingSurveyActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailPollingSurveyActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailPollingSurveyActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailPollingSurveyActivity instance) {
    // The base class's field is filled first, then this class's own public service field, and each
    // gets its own provider.get() call.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static setter that writes the public field directly. injectMembers uses it for this class's
   * part.
   */
  public static void injectService(DetailPollingSurveyActivity instance, Service service) {
    instance.service = service;
  }
}

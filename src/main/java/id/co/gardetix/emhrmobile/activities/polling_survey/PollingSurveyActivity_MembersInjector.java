/*
 * Dagger MembersInjector for PollingSurveyActivity that fills both its own injected Service field
 * and the base class's one, using a Provider.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class PollingSurveyActivity_MembersInjector implements MembersInjector<PollingSurveyActivity> {
  private final Provider<Service> serviceProvider;

  public PollingSurveyActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PollingSurveyActivity> create(
      Provider<Service> serviceProvider) {
    return new PollingSurveyActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PollingSurveyActivity instance) {
    // Fills the base class's field before this class's own public service field, and each gets a
    // separate provider.get() call.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static setter that writes the public field directly. injectMembers uses it for this class's
   * part.
   */
  public static void injectService(PollingSurveyActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Fills the Service fields of a PollingSurveyQuestionActivity, both the one inherited from
 * BaseActivity and the activity's own service field. injectMembers calls the provider once for
 * each field, so whether both fields hold the same instance depends on the provider's scope.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class PollingSurveyQuestionActivity_MembersInjector implements MembersInjector<PollingSurveyQuestionActivity> {
  private final Provider<Service> serviceProvider;

  public PollingSurveyQuestionActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PollingSurveyQuestionActivity> create(Provider<Service> serviceProvider) {
    return new PollingSurveyQuestionActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PollingSurveyQuestionActivity instance) {
    // The base-class field is set first, then the subclass field.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(PollingSurveyQuestionActivity instance, Service service) {
    instance.service = service;
  }
}

/*
 * Sets the Service into AssessmentQuestionActivity for Dagger, filling both the field declared in
 * BaseActivity and the activity's own service field.
 */
package id.co.gardetix.emhrmobile.activities.training;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AssessmentQuestionActivity_MembersInjector implements MembersInjector<AssessmentQuestionActivity> {
  private final Provider<Service> serviceProvider;

  @Override
  public void injectMembers(AssessmentQuestionActivity instance) {
    // The two fields come from separate get() calls, so whether they hold the same object depends
    // on how the provider is bound.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public AssessmentQuestionActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AssessmentQuestionActivity> create(
      Provider<Service> serviceProvider) {
    return new AssessmentQuestionActivity_MembersInjector(serviceProvider);
  }

  public static void injectService(AssessmentQuestionActivity instance, Service service) {
    instance.service = service;
  }
}

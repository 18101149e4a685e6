/*
 * Declares an empty abstract class without any members at all.
 */
package id.co.gardetix.emhrmobile.activities.training;

public abstract class TrainingStubFive {
}

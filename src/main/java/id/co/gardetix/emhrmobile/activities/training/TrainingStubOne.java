/*
 * Declares an empty abstract class with no members or behavior.
 */
package id.co.gardetix.emhrmobile.activities.training;

public abstract class TrainingStubOne {
}

/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package id.co.gardetix.emhrmobile.activities.training;

public abstract class TrainingStubTwo {
}

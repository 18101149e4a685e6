/*
 * Declares an empty abstract class; it adds no state or behavior.
 */
package id.co.gardetix.emhrmobile.activities.training;

public abstract class TrainingStubThree {
}

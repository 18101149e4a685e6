/*
 * Declares an empty abstract class with nothing inside it.
 */
package id.co.gardetix.emhrmobile.activities.training;

public abstract class TrainingStubFour {
}

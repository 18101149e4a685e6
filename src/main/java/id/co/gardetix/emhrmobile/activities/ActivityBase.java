/*
 * Empty abstract base type; subclasses inherit no members from it.
 */
package id.co.gardetix.emhrmobile.activities;

public abstract class ActivityBase {
}

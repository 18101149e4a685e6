/*
 * Declares an empty abstract class with no members of its own.
 */
package id.co.gardetix.emhrmobile.utils;

public abstract class UtilityBaseBeta {
}

/*
 * An empty abstract class in the adapters package, with no members.
 */
package id.co.gardetix.emhrmobile.adapters;

public abstract class EmptyAdapterStubOne {
}

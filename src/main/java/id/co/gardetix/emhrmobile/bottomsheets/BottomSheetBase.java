/*
 * An empty abstract base type that declares no members and no behaviour.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

public abstract class BottomSheetBase {
}

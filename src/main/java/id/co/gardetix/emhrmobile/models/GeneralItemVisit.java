/*
 * List row wrapping one Visit; its getType value of 1 matches GeneralItemAttendance, so the type
 * alone cannot separate them.
 */
package id.co.gardetix.emhrmobile.models;

public class GeneralItemVisit extends ListItem {
	private Visit PojoOfJsonArray;

	public Visit getPojoOfJsonArray() {
		return PojoOfJsonArray;
	}

	@Override
	public int getType() {
		return 1;
	}

	public void setPojoOfJsonArray(Visit pojoOfJsonArray) {
		this.PojoOfJsonArray = pojoOfJsonArray;
	}
}

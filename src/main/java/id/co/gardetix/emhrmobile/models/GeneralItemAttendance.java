/*
 * List row wrapping one AbsensiItem; getType returns 1, the same value GeneralItemVisit returns.
 */
package id.co.gardetix.emhrmobile.models;

public class GeneralItemAttendance extends ListItem {
	private AbsensiItem PojoOfJsonArray;

	public AbsensiItem getPojoOfJsonArray() {
		return PojoOfJsonArray;
	}

	@Override
	public int getType() {
		return 1;
	}

	public void setPojoOfJsonArray(AbsensiItem pojoOfJsonArray) {
		this.PojoOfJsonArray = pojoOfJsonArray;
	}
}

/*
 * Reads "data" as a map from each JSON key to its DateData, so any set of keys fits; the field
 * starts as an empty HashMap.
 */
package id.co.gardetix.emhrmobile.models;

import java.util.HashMap;
import java.util.Map;

public class CalendarDatesResponse extends BaseResponse {

    Map<String, DateData> data = new HashMap<>();

    public Map<String, DateData> getData() {
        return data;
    }

    public void setData(Map<String, DateData> data) {
        this.data = data;
    }
}

/*
 * Holds paging counters that Gson reads from current_page, total_data and total_page. Subclasses
 * inherit them, so those keys sit in the subclass's own JSON object.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaginationData {

    /**
     * These are package-private Integer fields. They are readable in this package without the
     * getters, and they are null when a key is missing.
     */
    @SerializedName("current_page")
    @Expose
    Integer currentPage;
    @SerializedName("total_data")
    @Expose
    Integer totalData;
    @SerializedName("total_page")
    @Expose
    Integer totalPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalData() {
        return totalData;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalData(Integer totalData) {
        this.totalData = totalData;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}

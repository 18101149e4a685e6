/*
 * Carries the data payload of a recruitment response. To the PaginationData fields it adds a list
 * parsed from recruitments and a single record parsed from recruitment, and a key missing from the
 * JSON leaves its field null.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InternalRecruitmentData extends PaginationData{

    @SerializedName("recruitments")
    @Expose
    private List<InternalRecruitment> recruitmentList = null;
    @SerializedName("recruitment")
    @Expose
    private InternalRecruitment recruitment = null;

    public InternalRecruitment getRecruitment() {
        return recruitment;
    }

    public List<InternalRecruitment> getRecruitmentList() {
        return recruitmentList;
    }

    public void setRecruitment(InternalRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    public void setRecruitmentList(List<InternalRecruitment> recruitmentList) {
        this.recruitmentList = recruitmentList;
    }
}

/*
 * Adds a page of trainings, read from key data, to the paging fields inherited from
 * PaginationData; a missing data key leaves the list null, not empty.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.PaginationData;

import java.util.List;

public class TrainingDashboard extends PaginationData {

    @Expose
    @SerializedName("data")
    private List<TrainingDetail> trainings = null;

    public List<TrainingDetail> getTrainings() {
        return trainings;
    }

    public void setTrainings(List<TrainingDetail> trainings) {
        this.trainings = trainings;
    }
}

/*
 * HistoryApproval for a leave request, adding the cuti_karyawan_id key as a String link to that
 * request; all approval fields come from the parent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryApprovalEmployeeLeave extends HistoryApproval implements Serializable {

    @SerializedName("cuti_karyawan_id")
    @Expose
    private String cutiKaryawanId;

    public String getCutiKaryawanId() {
        return cutiKaryawanId;
    }

    public void setCutiKaryawanId(String cutiKaryawanId) {
        this.cutiKaryawanId = cutiKaryawanId;
    }

}

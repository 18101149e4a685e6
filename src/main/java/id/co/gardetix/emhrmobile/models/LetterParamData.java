/*
 * Holds the letter types a reply offers under the JSON key "letter_type"; the list stays null, not
 * empty, when that key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LetterParamData {

    @SerializedName("letter_type")
    @Expose
    private List<LetterType> letterTypeList = null;

    public List<LetterType> getLetterTypeList() {
        return letterTypeList;
    }

    public void setLetterTypeList(List<LetterType> letterTypeList) {
        this.letterTypeList = letterTypeList;
    }
}

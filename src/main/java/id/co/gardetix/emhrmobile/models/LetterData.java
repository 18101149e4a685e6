/*
 * Carries a letter reply's "data" object plus the paging fields of PaginationData: "letters" for a
 * list reply and "letter" for a single one. Each field stays null when its key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LetterData extends PaginationData {

    @SerializedName("letters")
    @Expose
    private List<Letter> letters = null;
    @SerializedName("letter")
    @Expose
    private Letter letter = null;

    public Letter getLetter() {
        return letter;
    }

    public List<Letter> getLetters() {
        return letters;
    }

    public void setLetter(Letter letter) {
        this.letter = letter;
    }

    public void setLetters(List<Letter> letters) {
        this.letters = letters;
    }
}

package id.co.gardetix.emhrmobile.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a number field and hands its text to the listener on every change; Util.setMaxValueEditText
 * reads the same field to flag values over the limit.
 */
public class NumberTextWatcher implements TextWatcher {
    private final EditText editText;
    private final TextWatcherListener listener;

    public interface TextWatcherListener {
        void onChange(CharSequence s);

        void onAfterChange();
    }

    public NumberTextWatcher(EditText editText, TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onChange(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onAfterChange();
    }
}

/*
 * Forces bold text in every constructor while keeping the typeface that XML attributes or the
 * default style chose.
 */
package id.co.gardetix.emhrmobile.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that always draws its text bold.
 */
public class TextViewBold extends AppCompatTextView {
    public TextViewBold(Context context) {
        super(context);
        // Passing the current typeface keeps its font family and only adds the bold style; each
        // constructor repeats this because each one calls straight into the superclass.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}

/*
 * Subclasses the Material text input layout under the same simple name and wraps every incoming
 * context in the dense filled-box style. Each constructor therefore gets that look without a style
 * attribute, whether the view is created in code or inflated from XML.
 */
package id.co.gardetix.emhrmobile.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    public TextInputLayout(@NonNull Context context) {
        super(new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense));
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense), attrs);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense), attrs, defStyleAttr);
    }
}

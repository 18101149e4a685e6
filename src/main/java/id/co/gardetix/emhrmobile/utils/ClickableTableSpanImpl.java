/*
 * Table span for HtmlTextView: newInstance gives each table its own span, and onClick has an empty
 * body, so taps do nothing.
 */
package id.co.gardetix.emhrmobile.utils;

import android.view.View;

import androidx.annotation.NonNull;

import org.sufficientlysecure.htmltextview.ClickableTableSpan;

public class ClickableTableSpanImpl extends ClickableTableSpan {
    @Override
    public ClickableTableSpan newInstance() {
        return new ClickableTableSpanImpl();
    }

    @Override
    public void onClick(@NonNull View widget) {

    }
}

// Stand-in for the HtmlTextView library: a TextView showing HTML through Html.fromHtml, each <table> replaced by a clickable link.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextView extends TextView {
    private static final Pattern TABLE = Pattern.compile("(?is)<table.*?</table>");
    private ClickableTableSpan clickableTableSpan;
    private DrawTableLinkSpan drawTableLinkSpan = new DrawTableLinkSpan();

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        this.clickableTableSpan = clickableTableSpan;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher table = TABLE.matcher(html);
        int end = 0;
        while (table.find()) {
            // The tag handler is null here, so lists and other tags the library's own handler
            // renders fall to Html's legacy handling.
            text.append(Html.fromHtml(html.substring(end, table.start()), Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
            int start = text.length();
            text.append(drawTableLinkSpan.tableLinkText);
            if (clickableTableSpan != null) {
                ClickableTableSpan span = clickableTableSpan.newInstance();
                span.setTableHtml(table.group());
                text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            end = table.end();
        }
        text.append(Html.fromHtml(html.substring(end), Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        // Trailing whitespace is kept, unlike the library, which trims it by default.
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

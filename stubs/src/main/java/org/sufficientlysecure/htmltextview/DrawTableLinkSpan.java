// Stand-in for HtmlTextView's DrawTableLinkSpan: the text shown in place of an HTML table.
package org.sufficientlysecure.htmltextview;

public class DrawTableLinkSpan {
    String tableLinkText = "[tap for table]";

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }
}

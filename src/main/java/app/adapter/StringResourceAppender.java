/*
 * Appends a string resource, resolved through a TextView's context, to a StringBuilder.
 */
package app.adapter;

import android.widget.TextView;

public final class StringResourceAppender {

    public static void appendStringResource(TextView textView, int stringResId, StringBuilder stringBuilder) {
        stringBuilder.append(textView.getContext().getString(stringResId));
    }
}

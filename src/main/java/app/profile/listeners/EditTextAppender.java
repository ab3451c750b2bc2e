/*
 * Appends a character followed by a string to the end of an EditText's text; since s2 is a String,
 * ch + s2 concatenates rather than adding numbers.
 */
package app.profile.listeners;

import android.widget.EditText;

public final class EditTextAppender {

    public static void appendChar(char ch, String s2, EditText editText) {
        editText.append(ch + s2);
    }
}

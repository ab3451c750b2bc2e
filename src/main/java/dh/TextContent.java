/*
 * Immutable value of three non-null CharSequences, with field-wise equals, a matching hashCode and
 * a readable toString.
 */
package dh;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TextContent {

    @NotNull
    public final CharSequence title;

    @NotNull
    public final CharSequence message;

    @NotNull
    public final CharSequence summary;

    public TextContent(@NotNull CharSequence title, @NotNull CharSequence message, @NotNull CharSequence summary) {
        // Each check throws on null and names the parameter, so every field of an instance built
        // here is non-null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.title = title;
        this.message = message;
        this.summary = summary;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof TextContent) {
                TextContent that = (TextContent) other;
                // Fields compare through their own equals, so a String and a StringBuilder with
                // the same text are unequal.
                return Intrinsics.areEqual(this.title, that.title)
                        && Intrinsics.areEqual(this.message, that.message)
                        && Intrinsics.areEqual(this.summary, that.summary);
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        CharSequence value = this.title;
        int titleHash = value != null ? value.hashCode() : 0;
        value = this.message;
        int messageHash = value != null ? value.hashCode() : 0;
        value = this.summary;
        // The hash is (title * 31 + message) * 31 + summary over the parts' hashes. With hashes 1,
        // 2 and 3 it gives (31 + 2) * 31 + 3 = 1026, and it wraps on int overflow.
        return (titleHash * 31 + messageHash) * 31 + (value != null ? value.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "TextContent(title=" + this.title + ", message=" + this.message + ", summary=" + this.summary + ")";
    }
}

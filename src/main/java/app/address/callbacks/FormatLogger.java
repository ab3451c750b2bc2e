/*
 * Formats str2 with the first str1 elements of args and appends the result to builder; str3 labels
 * the not-null check.
 */
package app.address.callbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FormatLogger {
    public static void formatAndAppend(Object[] args, int str1, String str2, String str3, StringBuilder builder) {
        String format = String.format(str2, Arrays.copyOf(args, str1));
        Intrinsics.checkNotNullExpressionValue(format, str3);
        builder.append(format);
    }
}

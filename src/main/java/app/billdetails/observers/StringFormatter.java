/*
 * Formats the first count args with String.format, appends the result to builder and returns the
 * builder's whole contents; expression only labels the null-check error.
 */
package app.billdetails.observers;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class StringFormatter
{
    public static String formatInto(Object[] args, int count, String format, String expression, StringBuilder builder) {
        // Arrays.copyOf pads with nulls when count is larger than args.length, so args ["a"],
        // count 2 and format "%s-%s" give "a-null".
        format = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(format, expression);
        builder.append(format);
        return builder.toString();
    }
}

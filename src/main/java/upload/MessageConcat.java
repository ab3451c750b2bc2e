/*
 * Joins tag and message, checks that tak is not null under the name mssg, and returns the joined
 * text. A null part appears in that text as "null".
 */
package upload;

import kotlin.jvm.internal.Intrinsics;

public final class MessageConcat {

    public static String concatenate(String tag, String message, String tak, String mssg, String body) {
        String output = tag + message;
        Intrinsics.checkNotNullParameter(tak, mssg);
        Intrinsics.checkNotNullParameter(output, body);
        return output;
    }
}

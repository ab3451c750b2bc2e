/*
 * Runs two Kotlin not-null checks, each of which names the checked value by its partner argument.
 * It then compares value and check with null-safe equality.
 */
package upload;

import kotlin.jvm.internal.Intrinsics;

public final class EnvironmentChecks {

    public static boolean validateAndCompare(String tag, String tak, String message, String mssg, String value, String check) {
        Intrinsics.checkNotNullParameter(tag, tak);
        Intrinsics.checkNotNullParameter(message, mssg);
        return Intrinsics.areEqual(value, check);
    }
}

package upload;

import app.richpush.RichPushParser;

public final class EnvironmentChecks {

    /**
     * Both parameter checks run before the comparison, whatever its result.
     */
    public static boolean validateAndCompare(String tag, String tak, String message, String mssg, String value, String check) {
        RichPushParser.requireNotNullParameter(tag, tak);
        RichPushParser.requireNotNullParameter(message, mssg);
        return RichPushParser.equalsNullable(value, check);
    }
}

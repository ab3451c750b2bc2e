/*
 * Wraps a string and prints it between angle brackets, so "a" prints as "<a>".
 */
package app.queue;

public final class BracketedString {
    public BracketedString(String value) {
        this.value = value;
    }

    public final String value;

    @Override
    public String toString() {
        return "<" + value + ">";
    }
}

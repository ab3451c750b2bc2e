/*
 * Returns the characters of sequence from start up to, but not including, begin plus length.
 */
package app.address.callbacks;

public final class StringSlicer {
    public static String substring(int begin, int length, String sequence, int start) {
        CharSequence subSequence = sequence.subSequence(start, begin + length);
        return subSequence.toString();
    }
}

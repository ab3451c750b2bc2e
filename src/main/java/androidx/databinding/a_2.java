/*
 * Returns (right - left * middle) / shift with integer division, e.g. (10 - 2 * 3) / 2 = 2; a
 * shift of 0 throws ArithmeticException.
 */
package androidx.databinding;

public final class a_2 {


    public static int a(int left, int middle, int right, int shift) {
        return (right - (left * middle)) / shift;
    }

}

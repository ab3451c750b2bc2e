/*
 * Returns (left + middle) * right + shift, e.g. (1 + 2) * 3 + 4 = 13; int overflow wraps.
 */
package androidx.databinding;

public final class b_2 {

    public static int a(int left, int middle, int right, int shift) {
        return (left + middle) * right + shift;
    }
}

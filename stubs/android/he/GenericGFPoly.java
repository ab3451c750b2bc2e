// Stand-in for ZXing's polynomial over a GenericGF (ZXing is not served and this class is
// package-private there). The tree calls it he.GenericGFPoly and uses the letter members below.
package he;

public final class GenericGFPoly {

    // a: the field, b: coefficients, highest degree first, without leading zeros
    public final GenericGF a;
    public final int[] b;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.a = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] kept = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, kept, 0, kept.length);
        this.b = kept;
    }

    // degree
    public int c() {
        return b.length - 1;
    }

    // whether this is the zero polynomial
    public boolean d() {
        return b[0] == 0;
    }

    // coefficient of x^degree
    public int b(int degree) {
        return b[b.length - 1 - degree];
    }

    // sum (= difference) of this and other
    public GenericGFPoly a(GenericGFPoly other) {
        if (d()) {
            return other;
        }
        if (other.d()) {
            return this;
        }
        int[] small = b;
        int[] large = other.b;
        if (small.length > large.length) {
            int[] t = small;
            small = large;
            large = t;
        }
        int[] sum = new int[large.length];
        int diff = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, diff);
        for (int i = diff; i < large.length; i++) {
            sum[i] = small[i - diff] ^ large[i];
        }
        return new GenericGFPoly(a, sum);
    }

    // this times coefficient * x^degree
    public GenericGFPoly e(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return a.c;
        }
        int[] product = new int[b.length + degree];
        for (int i = 0; i < b.length; i++) {
            product[i] = a.a(b[i], coefficient);
        }
        return new GenericGFPoly(a, product);
    }
}

// Stand-in for ZXing's Galois field GenericGF (Reed-Solomon arithmetic; ZXing is not served and
// this class is package-private there). The tree calls it he.GenericGF and reads its tables by
// the letters below.
package he;

public final class GenericGF {

    // a: exponent table, b: logarithm table, c: the zero polynomial, d: field size,
    // e: primitive polynomial, f: generator base
    public final int[] a;
    public final int[] b;
    public final GenericGFPoly c;
    public final int d;
    public final int e;
    public final int f;

    // QR codes use GenericGF(0x011D, 256, 0).
    public GenericGF(int primitive, int size, int generatorBase) {
        this.e = primitive;
        this.d = size;
        this.f = generatorBase;
        this.a = new int[size];
        this.b = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            a[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            b[a[i]] = i;
        }
        this.c = new GenericGFPoly(this, new int[] { 0 });
    }

    // Product of two field elements.
    public int a(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a[(b[x] + b[y]) % (d - 1)];
    }
}

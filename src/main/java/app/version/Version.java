/*
 * An immutable major.minor.patch version, packed into one int that drives ordering, equality and
 * hashing.
 */
package app.version;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * @property major The major version.
 * @property minor The minor version.
 * @property patch The patch version.
 */
public final class Version implements Comparable {

    public static final Version CURRENT = new Version(1, 6, 21);

    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        // Each part must fit in 8 bits, 0 to 255, so that no part spills into its neighbour within
        // the packed int.
        if (!(major >= 0 && major < 256 && minor >= 0 && minor < 256 && patch >= 0 && patch < 256)) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message.toString());
        }
        // For 1.6.21: 65536 + 1536 + 21 = 67093.
        this.packed = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object o) {
        // A non-Version argument fails this cast with a ClassCastException; null passes the cast
        // and is then rejected by the check below.
        Version other = (Version) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // packed is at most 16777215, so the subtraction cannot overflow, and its sign gives the
        // order.
        return this.packed - other.packed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        Version other;

        if (o instanceof Version) {
            other = (Version) o;
        } else {
            other = null;
        }
        if (other == null) {
            return false;
        } else {
            return this.packed == other.packed;
        }
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}

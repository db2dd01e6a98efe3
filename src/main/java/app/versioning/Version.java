/*
 * Models a three-part version number whose major, minor and patch parts are packed into one int
 * code. That code alone drives ordering, equality and hashing. The constructor stores the parts,
 * then calls encode, which checks each part against a range built from 0 and 255 before shifting
 * it into place. CURRENT is built by Versions.create while the class initializes.
 */
package app.versioning;

import app.versioning.checks.DefaultConstructorMarker;
import app.versioning.checks.NullChecks;
import app.versioning.ranges.IntRange;

public final class Version implements Comparable<Version> {

    public static final Companion Companion = new Companion(null);

    public static final Version CURRENT = Versions.create();

    private final int major;

    private final int minor;

    private final int patch;

    private final int code;

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int compareTo(Version other) {
        NullChecks.checkNotNullParameter(other, "other");
        // The subtraction is negative, zero or positive as this code is below, equal to or above
        // the other's.
        return this.code - other.code;
    }

    private final int encode(int major, int minor, int patch) {
        boolean isInRange = new IntRange(0, 255).contains(major)
                && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch);
        if (!isInRange) {
            // If any part falls outside its range, the constructor throws, and the message names
            // all three parts.
            throw new IllegalArgumentException(
                    "Version components are out of range: " + major + "." + minor + "." + patch);
        }
        // Each accepted part sits in its own byte, so codes compare by major first, then minor,
        // then patch; for example, 1.7.10 gives 65536 + 1792 + 10 = 67338.
        return (major << 16) + (minor << 8) + patch;
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = encode(major, minor, patch);
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        // Equality by code matches hashCode, which returns the same code.
        return version != null && this.code == version.code;
    }
}

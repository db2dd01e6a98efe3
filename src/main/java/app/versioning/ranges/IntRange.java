/*
 * An inclusive integer range with step 1, built on Progression. Any range whose first exceeds its
 * last counts as empty.
 */
package app.versioning.ranges;

import app.versioning.checks.DefaultConstructorMarker;

public final class IntRange extends Progression {

    public static final Companion Companion = new Companion(null);

    private static final IntRange EMPTY = new IntRange(1, 0);

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds; otherwise both ends must match.
        return ((isEmpty() && ((IntRange) other).isEmpty())
                || (getFirst() == ((IntRange) other).getFirst()
                && getLast() == ((IntRange) other).getLast()));
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // One fixed value for every empty range keeps hashCode consistent with equals, which
            // ignores the bounds of empty ranges; a range with first 2 and last 5 hashes to 31*2+5
            // = 67.
            return -1;
        }
        return (31 * getFirst()) + getLast();
    }

    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public boolean contains(int value) {
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {


        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}

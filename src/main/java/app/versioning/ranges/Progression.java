/*
 * An arithmetic sequence of ints running from first toward last by a non-zero step, iterated
 * through ProgressionIterator. The constructor rejects bad steps before storing anything. It takes
 * last from ProgressionUtil.lastElement rather than straight from the end argument.
 */
package app.versioning.ranges;

import app.versioning.checks.DefaultConstructorMarker;
import app.versioning.iterators.IntIterator;
import app.versioning.util.ProgressionUtil;

public class Progression implements Iterable<Integer> {

    public static final Companion Companion = new Companion(null);
    private final int first;

    private final int last;

    private final int step;

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getFirst() {
        return this.first;
    }



    public final int getLast() {
        return this.last;
    }


    public Progression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            // Integer.MIN_VALUE has no positive int counterpart, so negating it would overflow.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.first = start;
            this.last = ProgressionUtil.lastElement(start, endInclusive, step);
            this.step = step;
        }
    }

    @Override
    public IntIterator iterator() {
        // Each call returns a fresh iterator, so a progression can be iterated any number of
        // times.
        return new ProgressionIterator(this.first, this.last, this.step);
    }
}

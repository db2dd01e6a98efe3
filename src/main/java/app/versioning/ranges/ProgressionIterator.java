/*
 * Walks from first to last by step, returning unboxed ints, and stops once the value equal to last
 * has been returned.
 */
package app.versioning.ranges;

import app.versioning.iterators.IntIterator;

import java.util.NoSuchElementException;

public final class ProgressionIterator extends IntIterator {
    private final int step;

    private final int last;

    private boolean hasNextValue;

    private int next;

    public ProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasNextValue = true;
        if (step > 0 ? first > last : first < last) {
            this.hasNextValue = false;
        }
        // An empty progression parks next at last with the flag cleared, so the first nextInt
        // throws.
        this.next = !this.hasNextValue ? this.last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public int nextInt() {
        int retVal = this.next;
        // Iteration ends only when next lands exactly on last; with first 1, last 3 and step 1 it
        // returns 1, 2, 3 and then throws.
        if (retVal == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.next = this.step + retVal;
        }
        return retVal;
    }
}

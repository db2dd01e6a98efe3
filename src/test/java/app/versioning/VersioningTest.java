/*
 * JUnit tests of Version, IntRange and Progression. They check how versions print, hash, compare
 * and refuse components outside 0 to 255, and that ranges include both ends and treat every empty
 * range as equal. They also check that progressions stop on the last value reached in whole steps
 * without overflowing near the int limits, and that a null argument is reported from inside
 * compareTo.
 */
package app.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.versioning.iterators.IntIterator;
import app.versioning.ranges.IntRange;
import app.versioning.ranges.Progression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class VersioningTest {

    /**
     * Collects a progression's values through forEach, in the order its iterator yields them.
     */
    private static List<Integer> list(Progression progression) {
        List<Integer> values = new ArrayList<>();
        progression.forEach(values::add);
        return values;
    }

    @Test
    public void versionsPrintCompareAndEqualByTheirPackedCode() {
        assertEquals("1.7.10", Version.CURRENT.toString());
        // 67338 is 1 * 65536 + 7 * 256 + 10, one byte per component, which is also why 2.0.0
        // (131072) orders above 1.255.255 (131071).
        assertEquals(67338, Version.CURRENT.hashCode());
        assertEquals(new Version(1, 7, 10), Version.CURRENT);
        assertNotEquals(new Version(1, 7, 11), Version.CURRENT);
        // A String holding the same text is not equal to a Version.
        assertNotEquals("1.7.10", Version.CURRENT);
        assertTrue(new Version(1, 7, 10).compareTo(new Version(1, 8, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals(0, new Version(255, 255, 255).compareTo(new Version(255, 255, 255)));
    }

    @Test
    public void aComponentOutside0To255IsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 256, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, -1));
    }

    @Test
    public void rangesIncludeBothEndsAndAllEmptyRangesAreEqual() {
        IntRange bytes = new IntRange(0, 255);
        assertTrue(bytes.contains(0) && bytes.contains(255));
        assertFalse(bytes.contains(-1) || bytes.contains(256));
        assertEquals("0..255", bytes.toString());
        assertEquals(new IntRange(0, 255), bytes);
        // The expected hash of 0..255 is 255, while an empty range such as 5..3 hashes to -1
        // whatever its ends.
        assertEquals(255, bytes.hashCode());
        assertNotEquals(new IntRange(0, 254), bytes);

        assertTrue(new IntRange(5, 3).isEmpty());
        assertFalse(new IntRange(5, 3).contains(4));
        // 9..2 and 5..3 share no ends, yet compare equal because both are empty.
        assertEquals(new IntRange(9, 2), new IntRange(5, 3));
        assertEquals(-1, new IntRange(5, 3).hashCode());
    }

    @Test
    public void progressionsEndOnTheLastValueReachedInWholeSteps() {
        assertEquals(Arrays.asList(1, 3, 5), list(new Progression(1, 6, 2)));
        assertEquals(Arrays.asList(10, 6, 2), list(new Progression(10, 1, -4)));
        // getLast is 5, not the end of 6, because 1 + 2 + 2 lands on 5 and one more step would
        // pass 6.
        assertEquals(5, new Progression(1, 6, 2).getLast());
        // Stepping by 4 from MAX_VALUE - 5 reaches MAX_VALUE - 1; one more step would overflow
        // past the int limit, so the iteration must stop there rather than wrap around.
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 5, Integer.MAX_VALUE - 1),
                list(new Progression(Integer.MAX_VALUE - 5, Integer.MAX_VALUE, 4)));
        // The same check going down: from MIN_VALUE + 5 by -4, the last value is MIN_VALUE + 1,
        // and one more step would wrap.
        assertEquals(Arrays.asList(Integer.MIN_VALUE + 5, Integer.MIN_VALUE + 1),
                list(new Progression(Integer.MIN_VALUE + 5, Integer.MIN_VALUE, -4)));
    }

    @Test
    public void anEmptyProgressionYieldsNothingAndABadStepIsRefused() {
        // Start 1 is already past end 0 for a positive step, so the iterator is empty and nextInt
        // throws NoSuchElementException.
        IntIterator empty = new Progression(1, 0, 1).iterator();
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::nextInt);
        assertFalse(new Progression(0, 1, -1).iterator().hasNext());
        assertThrows(IllegalArgumentException.class, () -> new Progression(0, 10, 0));
        // MIN_VALUE is refused like zero; lastElement negates a negative step, and -MIN_VALUE
        // overflows back to MIN_VALUE.
        assertThrows(IllegalArgumentException.class, () -> new Progression(0, 10, Integer.MIN_VALUE));
    }

    @Test
    public void aNullParameterNamesItsCallerAndTheTraceStartsThere() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> Version.CURRENT.compareTo(null));
        assertEquals("Parameter specified as non-null is null: method app.versioning.Version.compareTo, parameter other",
                e.getMessage());
        // The top stack frame must be compareTo itself, so no helper that builds the exception
        // shows above the method that received the null.
        assertEquals("app.versioning.Version", e.getStackTrace()[0].getClassName());
        assertEquals("compareTo", e.getStackTrace()[0].getMethodName());
    }
}

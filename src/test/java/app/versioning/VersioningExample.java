/*
 * Prints a short run of the versioning library: the current version and its hash, an ordering
 * check, a refused component, range membership and equality, a descending progression, and a
 * refused null.
 */
package app.versioning;

import app.versioning.ranges.IntRange;
import app.versioning.ranges.Progression;

/**
 * A short tour of the library, run by the README's example command.
 */
public class VersioningExample {

    public static void main(String[] args) {
        Version next = new Version(1, 8, 0);
        System.out.println("current version: " + Version.CURRENT + " (code " + Version.CURRENT.hashCode() + ")");
        System.out.println(Version.CURRENT + " before " + next + ": " + (Version.CURRENT.compareTo(next) < 0));
        try {
            // A component of 256 is outside 0 to 255, so the constructor throws and the catch
            // prints its message.
            new Version(1, 256, 0);
        } catch (IllegalArgumentException e) {
            System.out.println("refused: " + e.getMessage());
        }
        IntRange bytes = new IntRange(0, 255);
        System.out.println(bytes + " contains 255: " + bytes.contains(255) + ", 256: " + bytes.contains(256));
        // Both ranges have a start above their end, so both are empty, and the line prints true
        // for each check.
        System.out.println("5..3 empty: " + new IntRange(5, 3).isEmpty() + ", equals 9..2: " + new IntRange(5, 3).equals(new IntRange(9, 2)));
        StringBuilder values = new StringBuilder();
        // Progression is iterated here as Integer values and unboxed into value, so this prints 10
        // 6 2: the next step, -2, passes the end of 1.
        for (int value : new Progression(10, 1, -4)) {
            values.append(value).append(' ');
        }
        System.out.println("10 down to 1 by 4: " + values.toString().trim());
        try {
            // compareTo refuses a null argument with a NullPointerException whose message names
            // the method and the parameter.
            Version.CURRENT.compareTo(null);
        } catch (NullPointerException e) {
            System.out.println("null refused: " + e.getMessage());
        }
    }
}

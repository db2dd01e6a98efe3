package app.versioning.util;

public final class ProgressionUtil {

    private ProgressionUtil() {
    }

    /**
     * Unlike %, this gives a result in 0..b-1 for b > 0: mod(-7, 3) is 2, where -7 % 3 is -1.
     */
    private static int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    /**
     * (a - b) mod c, computed on the residues so that the subtraction cannot overflow.
     */
    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /**
     * The last value reached from start in whole steps that does not pass end, for example 1, 3
     * and 5 from 1 to 6 by 2 give 5, and 10 down to 1 by -4 gives 2. Where start already lies
     * past end the progression is empty and end is returned.
     */
    public static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        // A zero step would never move, so it is refused.
        throw new IllegalArgumentException("Step is zero.");
    }
}

/*
 * Supplies the version value that Version.CURRENT is initialized with.
 */
package app.versioning;

final class Versions {

    public static final Versions INSTANCE = new Versions();

    private Versions() {
    }

    public static final Version create() {
        return new Version(1, 7, 10);
    }
}

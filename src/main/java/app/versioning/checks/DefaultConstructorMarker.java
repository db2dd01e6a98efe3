package app.versioning.checks;

/**
 * Marks the synthetic Companion constructors apart from the private ones; never instantiated.
 */
public final class DefaultConstructorMarker {

    /**
     * The only constructor is private and never called, so a reference of this type can only be
     * null.
     */
    private DefaultConstructorMarker() {
    }
}

package app.ddl2;

/**
 * Decides whether an object is accepted.
 */
public interface Predicate {

    /**
     * Returns true for objects to keep.
     */
    boolean test( Object obj );
}

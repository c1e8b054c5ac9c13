package app.ddl2;

/**
 * Checks names against a language's reserved keywords.
 */
public interface NameChecker {

    /**
     * Implementations may normalise case before comparing.
     */
    public boolean isKeyword( String name );

    /** The same check, under the names other callers use. */
    default boolean isReserved( String name ) {
        return isKeyword( name );
    }

    default boolean isUsed( String name ) {
        return isKeyword( name );
    }
    default boolean isReservedWord( String name ) {
        return isKeyword( name );
    }
}

package app.ddl2;

/**
 * Checks names against a language's reserved keywords.
 */
public interface NameChecker {

    /**
     * Implementations may normalise case before comparing.
     */
    public boolean isKeyword( String name );
}

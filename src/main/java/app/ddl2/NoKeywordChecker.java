package app.ddl2;

/**
 * The checker of a language with no reserved words: no name is a keyword.
 */
public class NoKeywordChecker implements NameChecker {

    private static final NoKeywordChecker instance = new NoKeywordChecker();

    private NoKeywordChecker() {
    }

    public static NameChecker getInstance() {
        return instance;
    }

    public boolean isKeyword( String name ) {
        return false;
    }
}

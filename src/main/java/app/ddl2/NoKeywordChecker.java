package app.ddl2;

/**
 * The checker that the factory hands out for Java (code 5) and that the Java writers name: Java's
 * reserved words and literals, as JavaKeywordChecker lists them.
 */
public class NoKeywordChecker implements NameChecker {

    private static final NoKeywordChecker instance = new NoKeywordChecker();

    private NoKeywordChecker() {
    }

    public static NameChecker getInstance() {
        return instance;
    }

    public boolean isKeyword( String name ) {
        return JavaKeywordChecker.getInstance().isKeyword( name );
    }
}

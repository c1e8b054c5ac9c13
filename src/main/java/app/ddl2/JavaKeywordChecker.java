package app.ddl2;

import java.util.Arrays;

/**
 * The reserved words of Java, with the literals true, false and null. Lookups are exact and
 * case-sensitive, so "Class" is not reserved.
 */
public class JavaKeywordChecker implements NameChecker {

    // kept sorted for the binary search in isKeyword
    private static final String[] reservedWords = {
        "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
        "continue", "default", "do", "double", "else", "enum", "extends", "false", "final", "finally",
        "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
        "native", "new", "null", "package", "private", "protected", "public", "return", "short",
        "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws",
        "transient", "true", "try", "void", "volatile", "while"
    };

    private static final JavaKeywordChecker instance = new JavaKeywordChecker();

    private JavaKeywordChecker() {
    }

    public static NameChecker getInstance() {
        return instance;
    }

    /** A copy of the reserved words, in ascending order. */
    public static String[] getReservedWords() {
        return reservedWords.clone();
    }

    public boolean isKeyword( String name ) {
        return name != null && Arrays.binarySearch( reservedWords, name ) >= 0;
    }
}

package app.ddl2;

/**
 * Selects the keyword checker for a language code.
 */
public class NameCheckerFactory {
/** The checker for a language code, under the names other callers use. */
public static NameChecker createChecker( int ownerModelType ){
    return getChecker( ownerModelType );
}
public static NameChecker forLevel( int ownerModelType ){
    return getChecker( ownerModelType );
}
public static NameChecker getChecker( int ownerModelType ){
    // Codes 4, 5 (Java) and any unknown code all get the Java keyword checker.
    switch( ownerModelType ) {
        case 1:
            return JavaKeywordChecker.getInstance();
        case 2:
            return CppKeywords.getInstance();
        case 3:
            return VbKeywordChecker.getInstance();
        case 4:
            return NoKeywordChecker.getInstance();
        case 5:
            return NoKeywordChecker.getInstance();
        case 6:
            return CppKeywords.getInstance();
        default:
            return NoKeywordChecker.getInstance();
    }
}
}

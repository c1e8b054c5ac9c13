package app.ddl2;

/*
 * Checks on individual characters to determine whether they are
 * allowed to be used as part of an identifier.
 */
public class IdentifierChars {

    /**
     * Only ASCII letters and underscore may start an identifier; digits may not.
     */
    public static boolean isIdentifierStart( char ch ) {
        return ch == '_' || isAsciiLetter( ch );
    }

    /**
     * Later characters allow ASCII letters, any Unicode decimal digit, marks, format characters
     * and connectors such as underscore, but not non-ASCII letters.
     */
    public static boolean isIdentifierPart( char ch ) {
        if( isAsciiLetter( ch ) ) {
            return true;
        }
        switch( Character.getType( ch ) ) {
            case Character.NON_SPACING_MARK :
            case Character.COMBINING_SPACING_MARK :
            case Character.DECIMAL_DIGIT_NUMBER :
            case Character.FORMAT :
            case Character.CONNECTOR_PUNCTUATION :
                return true;
            default :
                return false;
        }
    }

    public static boolean isAsciiLetter( char ch ) {
        return ch >= 'a' && ch <= 'z' ||
            ch >= 'A' && ch <= 'Z';
    }

}

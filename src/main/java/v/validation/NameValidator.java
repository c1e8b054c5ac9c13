package v.validation;

import java.util.regex.Pattern;

import app.config.AppSettings;

/**
 * Validates names typed for model elements. Every check rejects a name that matches a Windows
 * device name, and only when running on Windows.
 */
public class NameValidator {
    
    public static boolean isValidJavaIdentifier(String identifier) {
        // The reserved-name check runs before the null check, but it returns false for null, so
        // null still reaches the null test below.
        if (isReservedWindowsName(identifier)) {
            return false;
        }
        if (identifier == null)
            return false;
        int length = identifier.length();
        if (length == 0)
            return false;

        if (!Character.isJavaIdentifierStart(identifier.charAt(0)))
            return false;

        for (int index = 1; index < length; index++) {
            char currentChar = identifier.charAt(index);
            // '$' is rejected even though Java allows it in identifiers, while '<', '>', '[' and
            // ']' are accepted. So "List<String>" and "int[]" pass, but "a$b" fails.
            if ((!isIdentifierChar(currentChar) && !isBracket(currentChar)) || currentChar == '$')
                return false;
        }
        return true;
    }
    
    /**
     * Characters accepted after the first one, besides '[' and ']'. '.' is accepted only in VPIDE
     * mode, so a dotted name passes isValidJavaIdentifier only in that mode.
     */
    private static boolean isIdentifierChar(char currentChar) {
        switch (currentChar) {
        case '.':
            return AppSettings.getInstance().isVpideMode();
        case '<': case '>':
            return true;
        default:
            return Character.isJavaIdentifierPart(currentChar);
        }
    }

    /**
     * The same as isValidJavaIdentifier(), but '.' is allowed.
     */
    public static boolean isValidQualifiedName(String identifier) {
        if (isReservedWindowsName(identifier)) {
            return false;
        }
        if (identifier == null) {
            return false;
        }
        int length = identifier.length();
        if (length == 0) {
            return false;
        }

        if (!Character.isJavaIdentifierStart(identifier.charAt(0))) {
            return false;
        }

        for (int index = 1; index < length; index++) {
            char currentChar = identifier.charAt(index);
            // Unlike isValidJavaIdentifier, '.' is always accepted here and '$' is not rejected.
            // The first character must still be a Java identifier start, so ".a" fails.
            if ((!isIdentifierChar(currentChar) && !isBracket(currentChar)) && currentChar != '.') {
                return false;
            }
        }
        return true;
    }
    
    public static final boolean isBracket(char ch) {
        return ch == '[' || ch == ']';
    }

    
    /**
     * Patterns of names reserved by Windows for devices; such names are not allowed.
     */
    public static final String[] RESERVED_NAMES = {"prn","con","aux","nul", "com[123456789]", "lpt[123456789]"};
    
    /**
     * Checks the reserved names only when running on Windows.
     */
    public static boolean isReservedWindowsName(String name) {
        // This throws NullPointerException if the "os.name" system property has been cleared.
        boolean windowsOS = System.getProperty("os.name").startsWith("Windows");
        if (windowsOS) {
            return matchesReservedPattern(name);
        }
        return false;
    }
    
    public static boolean matchesReservedPattern(String name) {
        if (name == null) {
            return false;
        }
        int count = RESERVED_NAMES.length;
        for (int i = 0; i < count; i++) {
            // The pattern must match the whole name and ignores case. So "com1" and "COM1" match
            // but "com1.txt" does not.
            if (Pattern.compile(RESERVED_NAMES[i], Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
                return true;
            }
        }
        return false;
    }

    /** The name of a class, attribute, operation or parameter: a Java identifier. */
    public static boolean isValidName(String name) {
        return isValidJavaIdentifier(name);
    }

    public static boolean isValidIdentifier(String name) {
        return isValidJavaIdentifier(name);
    }

    /**
     * A member's name: an identifier. The second flag allows a destructor's "~Name" and the third
     * an indexer's "this"; the first changes nothing, as a constant follows the identifier rules.
     */
    public static boolean isValidMemberName(String name, boolean constant, boolean destructor, boolean indexer) {
        if (name != null && destructor && name.startsWith("~")) {
            return isValidIdentifier(name.substring(1));
        }
        if (indexer && "this".equals(name)) {
            return true;
        }
        return isValidIdentifier(name);
    }

    /**
     * An identifier that is none of the language's keywords nor of the names the generator must
     * avoid; "getClass" is refused too unless ignoreGetClass is set.
     */
    public static boolean isValidIdentifier(String name, String[] keywords, String[] avoided, boolean ignoreGetClass) {
        if (!isValidIdentifier(name)) {
            return false;
        }
        for (String[] list : new String[][] {keywords, avoided}) {
            if (list != null && java.util.Arrays.asList(list).contains(name)) {
                return false;
            }
        }
        return ignoreGetClass || !"getClass".equals(name);
    }

    public static boolean isValid(String name) {
        return isValidJavaIdentifier(name);
    }

    /** A type as code names it, which may be qualified: "java.util.List<String>", "int[]". */
    public static boolean isValidType(String type) {
        return isValidQualifiedName(type);
    }

    /** A return type: a type, or "void". */
    public static boolean isValidReturnType(String type) {
        return "void".equals(type) || isValidType(type);
    }

    public static boolean isValidClassName(String name) {
        return isValidQualifiedName(name);
    }
}

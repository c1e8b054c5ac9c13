package app2.meta;

/**
 * What a project's code language allows in the model's declarations.
 */
public final class LanguageRules {

    private LanguageRules() {
    }

    /**
     * True for a language where a const qualified return type tells two operations of the same
     * signature apart (C++).
     */
    public static boolean checksReturnQualifier(String language) {
        return "C++".equals(language);
    }
}

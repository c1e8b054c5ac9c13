package app.model.importer2;

import app.ddl2.JavaKeywordChecker;
import app.model.ModelElement3;

/**
 * The names an operation may not take in the generated Java code: the language's reserved words,
 * and getClass without parameters, which would override the final Object.getClass().
 */
public final class OperationNameRules {

    private OperationNameRules() {
    }

    public static String[] getKeywords(ModelElement3 operation) {
        return JavaKeywordChecker.getReservedWords();
    }

    /** Names to avoid besides the keywords: Java has none for methods. */
    public static String[] getExtraKeywords(ModelElement3 operation) {
        return null;
    }

    public static boolean allowsGetClass(ModelElement3 operation) {
        return operation.toChildrenArray("Parameter").length > 0;
    }
}

package app.model.importer2;

import app.ddl2.JavaKeywordChecker;
import app.model.ModelElement3;
import app.model.wrapper.WrapperProvider;

/**
 * The names an attribute may not take in the generated Java code: the language's reserved words.
 * A field may be called getClass, unlike a method.
 */
public final class AttributeNameRules {

    private AttributeNameRules() {
    }

    public static String[] getKeywords(ModelElement3 attribute, WrapperProvider wrappers) {
        return JavaKeywordChecker.getReservedWords();
    }

    /** Names to avoid besides the keywords: Java has none for fields. */
    public static String[] getExtraKeywords(ModelElement3 attribute, WrapperProvider wrappers) {
        return null;
    }

    public static boolean allowsGetClass(ModelElement3 attribute) {
        return true;
    }
}

package model.validation;

/**
 * Base of the conditions that ask whether an element's property departs from the default its
 * model type declares for it. The helpers give that default by model type and property name, as a
 * flag, a number, a text or a plain value. The model types of this build declare no defaults of
 * their own, so each property's default is the value it holds while unset: false, 0 or none.
 */
public abstract class BaseCondition implements Condition {

    protected BaseCondition() {
    }

    /** The declared default of the property, or null when the type declares none. */
    protected static Object objectDefault(String modelType, String propertyName) {
        return null;
    }

    protected static boolean booleanDefault(String modelType, String propertyName) {
        Object value = objectDefault(modelType, propertyName);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.parseBoolean(stringDefault(modelType, propertyName));
    }

    protected static int intDefault(String modelType, String propertyName) {
        Object value = objectDefault(modelType, propertyName);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    protected static String stringDefault(String modelType, String propertyName) {
        Object value = objectDefault(modelType, propertyName);
        return value == null ? null : value.toString();
    }

    protected static boolean getDefaultFlag(String modelType, String propertyName) {
        return booleanDefault(modelType, propertyName);
    }

    /** An option property (fetch, cache, storage, ...) holds the code of the chosen option. */
    protected static int getDefaultOption(String modelType, String propertyName) {
        return intDefault(modelType, propertyName);
    }

    protected static String getDefaultText(String modelType, String propertyName) {
        return stringDefault(modelType, propertyName);
    }

    /** The declared default selection of the property, or null. */
    protected static app.model.Selection selectionDefault(String modelType, String propertyName) {
        Object value = objectDefault(modelType, propertyName);
        return value instanceof app.model.Selection ? (app.model.Selection) value : null;
    }
}

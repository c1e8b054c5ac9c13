package app.model;

/**
 * The EJB code detail of an operation (model type "EJBOperationCodeDetail", property
 * "ejbCodeDetail" of the operation): where its code stands in the generated bean (first and
 * second index) and whether it is generated there (first and second flag).
 */
public interface OperationCodeDetail extends ModelElement3 {

    default int getFirstIndex() {
        return getModelPropertyAsInt("firstIndex");
    }

    default void setFirstIndex(int value) {
        setModelPropertyAsInt("firstIndex", value);
    }

    default int getSecondIndex() {
        return getModelPropertyAsInt("secondIndex");
    }

    default void setSecondIndex(int value) {
        setModelPropertyAsInt("secondIndex", value);
    }

    default boolean isFirstFlag() {
        return getModelPropertyAsBoolean("firstFlag");
    }

    default void setFirstFlag(boolean value) {
        setModelPropertyAsBoolean("firstFlag", value);
    }

    default boolean isSecondFlag() {
        return getModelPropertyAsBoolean("secondFlag");
    }

    default void setSecondFlag(boolean value) {
        setModelPropertyAsBoolean("secondFlag", value);
    }

    /** The operation's EJB method kind, as its code number (property "code"). */
    default int getCode() {
        return getModelPropertyAsInt("code");
    }

    default void setCode(int code) {
        setModelPropertyAsInt("code", code);
    }
}

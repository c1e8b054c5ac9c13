package app.model;

/**
 * The EJB code detail of an attribute (model type "EJBAttributeCodeDetail", property
 * "ejbCodeDetail" of the attribute): where its component and persistent code stands in the
 * generated bean (first and second index) and whether it is generated there (first and second
 * flag).
 */
public interface AttributeCodeDetail extends ModelElement3 {

    default int getComponentFirstIndex() {
        return getModelPropertyAsInt("componentFirstIndex");
    }

    default void setComponentFirstIndex(int value) {
        setModelPropertyAsInt("componentFirstIndex", value);
    }

    default int getComponentSecondIndex() {
        return getModelPropertyAsInt("componentSecondIndex");
    }

    default void setComponentSecondIndex(int value) {
        setModelPropertyAsInt("componentSecondIndex", value);
    }

    default boolean isComponentFirstFlag() {
        return getModelPropertyAsBoolean("componentFirstFlag");
    }

    default void setComponentFirstFlag(boolean value) {
        setModelPropertyAsBoolean("componentFirstFlag", value);
    }

    default boolean isComponentSecondFlag() {
        return getModelPropertyAsBoolean("componentSecondFlag");
    }

    default void setComponentSecondFlag(boolean value) {
        setModelPropertyAsBoolean("componentSecondFlag", value);
    }

    default int getPersistentFirstIndex() {
        return getModelPropertyAsInt("persistentFirstIndex");
    }

    default void setPersistentFirstIndex(int value) {
        setModelPropertyAsInt("persistentFirstIndex", value);
    }

    default int getPersistentSecondIndex() {
        return getModelPropertyAsInt("persistentSecondIndex");
    }

    default void setPersistentSecondIndex(int value) {
        setModelPropertyAsInt("persistentSecondIndex", value);
    }

    default boolean isPersistentFirstFlag() {
        return getModelPropertyAsBoolean("persistentFirstFlag");
    }

    default void setPersistentFirstFlag(boolean value) {
        setModelPropertyAsBoolean("persistentFirstFlag", value);
    }

    default boolean isPersistentSecondFlag() {
        return getModelPropertyAsBoolean("persistentSecondFlag");
    }

    default void setPersistentSecondFlag(boolean value) {
        setModelPropertyAsBoolean("persistentSecondFlag", value);
    }

    default boolean isConst() {
        return getModelPropertyAsBoolean("const");
    }

    default void setConst(boolean value) {
        setModelPropertyAsBoolean("const", value);
    }

    default boolean isStatic() {
        return getModelPropertyAsBoolean("static");
    }

    default void setStatic(boolean value) {
        setModelPropertyAsBoolean("static", value);
    }

    /** How a C++ association end is held (1 by value, 0 by pointer); property "storage". */
    default int getStorage() {
        return getModelPropertyAsInt("storage");
    }

    default void setStorage(int value) {
        setModelPropertyAsInt("storage", value);
    }
}

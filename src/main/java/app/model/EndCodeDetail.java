package app.model;

/**
 * The EJB code detail of an association end or attribute (property "ejbCodeDetail" of the end):
 * where the association and attribute code of the end stands in the generated bean (first and
 * second index) and whether it is generated there (first and second flag).
 */
public interface EndCodeDetail extends ModelElement3 {

    default int getAssociationFirstIndex() {
        return getModelPropertyAsInt("associationFirstIndex");
    }

    default void setAssociationFirstIndex(int value) {
        setModelPropertyAsInt("associationFirstIndex", value);
    }

    default int getAssociationSecondIndex() {
        return getModelPropertyAsInt("associationSecondIndex");
    }

    default void setAssociationSecondIndex(int value) {
        setModelPropertyAsInt("associationSecondIndex", value);
    }

    default boolean isAssociationFirstFlag() {
        return getModelPropertyAsBoolean("associationFirstFlag");
    }

    default void setAssociationFirstFlag(boolean value) {
        setModelPropertyAsBoolean("associationFirstFlag", value);
    }

    default boolean isAssociationSecondFlag() {
        return getModelPropertyAsBoolean("associationSecondFlag");
    }

    default void setAssociationSecondFlag(boolean value) {
        setModelPropertyAsBoolean("associationSecondFlag", value);
    }

    default int getAttributeFirstIndex() {
        return getModelPropertyAsInt("attributeFirstIndex");
    }

    default void setAttributeFirstIndex(int value) {
        setModelPropertyAsInt("attributeFirstIndex", value);
    }

    default int getAttributeSecondIndex() {
        return getModelPropertyAsInt("attributeSecondIndex");
    }

    default void setAttributeSecondIndex(int value) {
        setModelPropertyAsInt("attributeSecondIndex", value);
    }

    default boolean isAttributeFirstFlag() {
        return getModelPropertyAsBoolean("attributeFirstFlag");
    }

    default void setAttributeFirstFlag(boolean value) {
        setModelPropertyAsBoolean("attributeFirstFlag", value);
    }

    default boolean isAttributeSecondFlag() {
        return getModelPropertyAsBoolean("attributeSecondFlag");
    }

    default void setAttributeSecondFlag(boolean value) {
        setModelPropertyAsBoolean("attributeSecondFlag", value);
    }
}

package app.model;

/**
 * The definition of an item of a business process: its kind, structure and whether it is a collection.
 */
public interface ItemDefinition extends ModelElement3 {

    /** The kind of item: 0 information, 1 physical. */
    int getItemKind();

    /** Sets the item kind (1 physical, 0 information), the value getItemKind reads. */
    default void setKind(int kind) {
        setModelPropertyAsInt("itemKind", kind);
    }

    ValueSpecification getStructure();

    void setStructure(ValueSpecification structure);

    boolean isCollection();

    void setCollection(boolean collection);
}

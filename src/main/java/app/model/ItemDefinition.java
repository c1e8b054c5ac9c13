package app.model;

/**
 * The definition of an item of a business process: its kind, structure and whether it is a collection.
 */
public interface ItemDefinition extends ModelElement3 {

    /** The kind of item: 0 information, 1 physical. */
    int getItemKind();

    void setKind(int kind);

    ValueSpecification getStructure();

    void setStructure(ValueSpecification structure);

    boolean isCollection();

    void setCollection(boolean collection);
}

package app.model;

/**
 * A signal of a business process: the item definition of its structure.
 */
public interface Signal extends ModelElement3 {

    ItemDefinition getStructureRef();

    void setStructure(ItemDefinition structure);
}

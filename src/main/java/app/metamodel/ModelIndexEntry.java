package app.metamodel;

import app.model.AssociationEnd3;
import app.model.ModelElement3;

/**
 * One entry of an association end's index list: the attribute that indexes the collection
 * (property "attribute") and its place among the index columns (property "ordinal").
 */
public class ModelIndexEntry {

    private final ModelElement3 entry;

    public ModelIndexEntry(ModelElement3 entry) {
        this.entry = entry;
    }

    /** The indexing attribute, or null where the entry names none. */
    public AssociationEnd3 getEndElement() {
        ModelElement3 attribute = entry.getModelPropertyAsMetaModelElement("attribute");
        return attribute instanceof AssociationEnd3 ? (AssociationEnd3) attribute : null;
    }

    public int getOrdinal() {
        return entry.getModelPropertyAsInt("ordinal");
    }
}

package app.ddl2;

import app.model.AssociationEnd3;

/**
 * Pairs an attribute with a flag set by getAttributeInfos that is true when the attribute is
 * the class's key: the one chosen as its id, or a key attribute.
 */
public class AttributeEntry {
    private AssociationEnd3 attribute;
    private boolean marked;

    public AttributeEntry(AssociationEnd3 oend, boolean set) {
        attribute = oend;
        marked = set;
    }

    public AssociationEnd3 getAttribute() {
        return attribute;
    }

    public void setAttribute(AssociationEnd3 value) {
        attribute = value;
    }

    public boolean getMarked() {
        return marked;
    }

    public void setMarked(boolean value) {
        marked = value;
    }
}

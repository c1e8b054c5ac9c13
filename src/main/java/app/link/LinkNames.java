package app.link;

import app.model.ModelElement3;

/**
 * The names under which elements are linked to from other records.
 */
public final class LinkNames {

    private LinkNames() {
    }

    /**
     * A column's link name: its table's name and its own, "Table.column"; the element's own name
     * where it has no owner.
     */
    public static String getLinkName(ModelElement3 element) {
        if (element == null) {
            return null;
        }
        ModelElement3 owner = element.getOwnerElement();
        return owner == null || owner.getName() == null ? element.getName() : owner.getName() + "." + element.getName();
    }
}

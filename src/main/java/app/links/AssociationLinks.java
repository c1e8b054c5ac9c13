package app.links;

import java.util.Map;
import java.util.WeakHashMap;

import app.model.AssociationEnd3;
import app.model.ModelElement3;

/**
 * Follows the association an attribute stands for across an inline edit of the attribute: the
 * edit start marks the attribute with its association, and the commit asks whether the edit gave
 * it another one, so that the shapes linked by the association are refreshed.
 */
public class AssociationLinks {

    private static final Map<AssociationEnd3, ModelElement3> EDITING = new WeakHashMap<AssociationEnd3, ModelElement3>();

    private AssociationLinks() {
    }

    public static void markEditing(AssociationEnd3 attribute) {
        EDITING.put(attribute, attribute.getAssociation());
    }

    /** Whether the attribute's association changed since its edit began; the mark is dropped. */
    public static boolean needsRefresh(AssociationEnd3 attribute) {
        if (!EDITING.containsKey(attribute)) {
            return false;
        }
        ModelElement3 before = EDITING.remove(attribute);
        return before != attribute.getAssociation();
    }
}

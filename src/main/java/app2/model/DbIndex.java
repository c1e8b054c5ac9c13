package app2.model;

import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;

/**
 * An entry of a database view's column list as the publisher's view table shows it: the table
 * column it shows (none: all of them), the name it shows it under, and the elements listed in its
 * notes.
 */
public interface DbIndex extends ModelElement3 {

    /** The view whose page holds the entry; the entry's owner element where no view holds it. */
    default ModelElement3 getOwner() {
        for (ModelParent parent = getParent(); parent != null; parent = parent instanceof ModelElement3
                ? ((ModelElement3) parent).getParent() : null) {
            if (parent instanceof DBView) {
                return (DBView) parent;
            }
        }
        return getOwnerElement();
    }

    /** The table column shown (property "column"); null for all columns. */
    default ModelElement3 getTarget() {
        return getModelPropertyAsMetaModelElement("column");
    }

    /** The name the column is shown under (property "alias"). */
    default String getLabel() {
        return getModelPropertyAsString("alias");
    }

    /** The elements listed in the entry's notes; none by default. */
    default ModelElementCollection getSubject() {
        return new ModelElementList();
    }
}

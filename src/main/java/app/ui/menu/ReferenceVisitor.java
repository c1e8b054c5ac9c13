/*
 * Callbacks for the three referrer kinds that updateReferences handles; the boolean says whether
 * the referrer accepts the new element type.
 */
package app.ui.menu;

import app.model.ChildFilter;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;

interface ReferenceVisitor {
    void updateChildFilterReference(ChildFilter childFilter, boolean z);

    void updatePropertyReference(ModelPropertyReference modelPropertyReference, boolean z);

    void updateModelPropertyReference(ModelProperty2 modelProperty2, boolean z);
}

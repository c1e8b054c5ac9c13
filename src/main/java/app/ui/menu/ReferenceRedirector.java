/*
 * Visitor for the actual replacement that repoints references from the old element to the new one,
 * but only where the referrer's allowed types accept the new type; disallowed single-value
 * references keep the old element.
 */
package app.ui.menu;

import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;

class ReferenceRedirector implements ReferenceVisitor {
    private ModelElement3 newElement;
    private ModelElement3 oldElement;
    final ModelElementReplacer owner;

    /**
     * Builds the order as it walks. The old element's entry is removed and, if allowed, the new
     * element is appended and placed in its slot in list, so the reorder restores the original
     * position. Example: [a, old, b] allowed gives [a, new, b]; not allowed gives [a, b].
     */
    public void updateChildFilterReference(ChildFilter ref, boolean allowed) {
        ModelElementCollection mec = ref.getValue();
        ModelElement3[] mea = mec.toMetaModelElementArray();
        int count = mea.length;
        ModelElementList list = new ModelElementList(count);
        for (int idx = 0; idx < count; idx++) {
            ModelElement3 mei = mea[idx];
            if (mei == this.oldElement) {
                mec.removeMetaModelElement(mei);
                if (allowed) {
                    mec.addMetaModelElement(this.newElement);
                    list.addMetaModelElement(this.newElement);
                }
            } else {
                list.addMetaModelElement(mei);
            }
        }
        mec.reorderMetaModelElements(list);
    }

    ReferenceRedirector(ModelElementReplacer owner2, ModelElement3 oldElement2, ModelElement3 newElement2) {
        this.owner = owner2;
        this.oldElement = oldElement2;
        this.newElement = newElement2;
    }

    public void updatePropertyReference(ModelPropertyReference ref, boolean allowed) {
        if (allowed) {
            ref.setValue(this.newElement);
        }
    }

    public void updateModelPropertyReference(ModelProperty2 ref, boolean allowed) {
        if (allowed) {
            ref.setValue(this.newElement);
        }
    }
}

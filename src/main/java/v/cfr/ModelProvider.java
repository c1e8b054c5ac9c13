package v.cfr;

import app.classdiagram.DiagramController;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Base of a state kept for undo: it holds model elements by reference, their repository and id,
 * so that an element deleted and restored in the meantime is found again by its id.
 */
public abstract class ModelProvider {

    /** No controller is current outside an edit; a provider keeps the one it was made for. */
    public static DiagramController getDefaultController() {
        return null;
    }

    /** A reference to the element: its repository and id. */
    protected Object toReference(Object element) {
        ModelElement3 e = (ModelElement3) element;
        return e == null ? null : new Object[] { e.getModelRepository(), e.getId(), e };
    }

    /** The element the repository now holds under the reference's id, else the one referred to. */
    protected Object fromReference(Object reference) {
        if (reference == null) {
            return null;
        }
        Object[] ref = (Object[]) reference;
        ModelElement3 found = ref[0] == null ? null : ((ModelRepository2) ref[0]).getModelElementById((String) ref[1]);
        return found != null ? found : ref[2];
    }
}

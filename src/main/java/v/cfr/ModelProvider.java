package v.cfr;

import app.classdiagram.DiagramController;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.undo.NamedUndoBase;

/**
 * The base of an undo record that puts a model's children back in an order kept before (a
 * reorder's ChildrenSynchronizer): each undo or redo syncs the children once, which swaps the kept
 * order with the current one. It holds elements by reference, their repository and id, so that an
 * element deleted and restored in the meantime is found again by its id; its maker names it after
 * it is recorded (UndoRename).
 */
public abstract class ModelProvider extends NamedUndoBase {

    /** No controller is current outside an edit; a provider keeps the one it was made for. */
    public static DiagramController getDefaultController() {
        return null;
    }

    /** Puts the children in the kept order and keeps the order they had. */
    public abstract void syncChildren();

    /** Lets go of the kept elements. */
    public abstract void reset();

    @Override
    public void apply() {
        syncChildren();
    }

    @Override
    public void clear() {
        reset();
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

package app.provider;

import app.undo.ModelUndoBase;
import app.view.DiagramNode;

/**
 * The base of an undo record of a shape's figure: it keeps the shape (its view) the change was
 * made on, and each undo or redo applies the kept state to the figure, which swaps it with the
 * current one (applyToCanvas). reset lets go of the figure when the history releases the record.
 */
public abstract class ModelProvider extends ModelUndoBase {

    private DiagramNode view;

    protected void setView(DiagramNode view) {
        this.view = view;
    }

    /** Applies the kept state and keeps the one it replaces. */
    public abstract void applyToCanvas();

    public abstract void reset();

    @Override
    public void apply() {
        applyToCanvas();
    }

    @Override
    public void clear() {
        reset();
    }

    @Override
    public String getDisplayName() {
        return view == null ? null : "Resize " + view.getName();
    }
}

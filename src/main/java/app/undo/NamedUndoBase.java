package app.undo;

import app.undo4.UndoPresentation;

/**
 * The base of an undo record that its maker names after it is recorded (UndoRename): the name is
 * the presentation's undo label or a plain label, and the undo history shows it.
 */
public abstract class NamedUndoBase extends ModelUndoBase implements UndoRename {

    private String label;

    public void setAction(UndoPresentation presentation) {
        label = presentation == null ? null : presentation.undoLabel(this);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getDisplayName() {
        return label;
    }
}

package app.undo;

import app.undo4.UndoItem;
import app.undo4.UndoPresentation;

/**
 * An undo record that its maker names after it is recorded: by the presentation of the change
 * (its undo label) or by a plain label, which the undo history then shows.
 */
public interface UndoRename extends UndoItem {

    /** Names the record by the presentation's undo label. */
    void setAction(UndoPresentation presentation);

    default void setDescription(UndoPresentation presentation) {
        setAction(presentation);
    }

    default void setAnnotation(UndoPresentation presentation) {
        setAction(presentation);
    }

    /** Names the record by the label. */
    void setLabel(String label);
}

package app.undo;

import javax.swing.undo.UndoableEdit;

/**
 * An edit of a text that may take in the edit made right after it (canMerge: both become one undo
 * step) or stand in for the one before it (canReplace).
 */
public interface EditEvent extends UndoableEdit {

	boolean canMerge(EditEvent edit);

	boolean canReplace(EditEvent edit);
}

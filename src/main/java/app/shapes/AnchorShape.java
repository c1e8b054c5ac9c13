package app.shapes;

import app.model.NoteElement;
import app.view.DiagramNode;

/**
 * The shape of a note ("NOTE") on a diagram, which anchors may tie to the shapes it annotates. The
 * diagram shape itself (painting, bounds, children) is the diagram implementation's; this holds
 * what a note's shape adds: its note and whether it is anchored.
 */
public interface AnchorShape extends DiagramNode {

	/** The shape shows the note. */
	default void setNote(NoteElement note) {
		setModelElement(note);
	}

	default NoteElement getNote() {
		return getModelElement() instanceof NoteElement ? (NoteElement) getModelElement() : null;
	}

	boolean isAnchored();

	void setAnchored(boolean anchored);
}

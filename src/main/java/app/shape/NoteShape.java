package app.shape;

import app.view.DiagramNode;

/**
 * A note shape: a shape that shows a text of its own.
 */
public interface NoteShape extends DiagramNode {

	String getNoteText();

	void setText(String text);
}

package app.overlay;

import javax.swing.JLayeredPane;

import app.model.ModelElement3;

/**
 * Something an in-place editor shows over the diagram beside itself while it edits (such as the
 * title and description of the value): attached to the editor's layer, kept beside the editor as
 * the editor moves and removed when the edit ends.
 */
public abstract class EditorOverlay {

	/** Shows the overlay in the layer, for the element (the type of the edited value). */
	public abstract void attach(JLayeredPane pane, ModelElement3 element);

	/** Places the overlay beside the editor again. */
	public abstract void update();

	/** Removes the overlay. */
	public abstract void dispose();
}

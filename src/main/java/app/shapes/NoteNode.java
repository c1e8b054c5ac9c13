package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a note.
 */
public interface NoteNode extends DiagramNode {
}

package generated;

import app.diagram.Diagram2;

/**
 * A term editor diagram.
 */
public interface TermEditorDiagramUI extends Diagram2 {
}

package generated;

import app.diagram.Diagram2;

/**
 * A fact type editor diagram.
 */
public interface FactTypeEditorDiagramUI extends Diagram2 {
}

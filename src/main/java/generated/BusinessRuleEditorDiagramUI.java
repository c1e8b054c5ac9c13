package generated;

import app.diagram.Diagram2;

/**
 * A business rule editor diagram.
 */
public interface BusinessRuleEditorDiagramUI extends Diagram2 {
}

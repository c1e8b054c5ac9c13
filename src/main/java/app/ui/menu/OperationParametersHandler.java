package app.ui.menu;

import app.dependents.ElementHandler;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;

/**
 * Writes the captured operation parameters choice to class nodes, keeping 0 as "follow".
 */
class OperationParametersHandler extends ElementHandler {
  final ElementOptionsPanel owner;
  OperationParametersHandler(final ElementOptionsPanel owner, final int value) {
    super(value);
    this.owner = owner;
  }
  public boolean accepts(DiagramElement element) {
    return element instanceof ClassNode;
  }
  public void apply(DiagramElement element) {
    ((ClassNode) element).setShowOperationsParameters(value);
  }
}

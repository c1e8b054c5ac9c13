package app.ui.menu;

import app.dependents.ElementHandler;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;

/**
 * Writes the captured parameter code detail choice to class nodes, keeping 0 as "follow".
 */
class ParameterCodeDetailsHandler extends ElementHandler {
  final ElementOptionsPanel owner;
  ParameterCodeDetailsHandler(final ElementOptionsPanel owner, final int value) {
    super(value);
    this.owner = owner;
  }
  public boolean accepts(DiagramElement element) {
    return element instanceof ClassNode;
  }
  public void apply(DiagramElement element) {
    ((ClassNode) element).setShowParametersCodeDetails(value);
  }
}

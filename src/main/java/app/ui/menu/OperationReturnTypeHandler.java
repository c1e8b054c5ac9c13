/*
 * Writes an operation return-type code onto class nodes. accepts admits only ClassNode, and apply
 * stores the code unresolved, so 0 keeps the node following the diagram.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;

class OperationReturnTypeHandler extends ElementHandler {
  final ElementOptionsPanel owner;

  OperationReturnTypeHandler(final ElementOptionsPanel owner, final int value) {
    super(value);
    this.owner = owner;
  }

  public boolean accepts(DiagramElement element) {
    return element instanceof ClassNode;
  }

  public void apply(DiagramElement element) {
    ((ClassNode) element).setShowOperationsReturnType(value);
  }
}

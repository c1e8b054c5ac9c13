/*
 * Writes an owner display code onto class nodes, with 3 meaning follow the diagram. accepts admits
 * only ClassNode elements, and apply stores the code as given.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;

class OwnerOptionHandler extends ElementHandler {
  final ElementOptionsPanel owner;

  OwnerOptionHandler(final ElementOptionsPanel owner, final int value) {
    super(value);
    this.owner = owner;
  }

  public boolean accepts(DiagramElement element) {
    return element instanceof ClassNode;
  }

  public void apply(DiagramElement element) {
    ((ClassNode) element).setShowOwnerOption(value);
  }
}

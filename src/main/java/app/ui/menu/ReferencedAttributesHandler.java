/*
 * Writes a referenced-attributes code onto class nodes. registerActions builds the handler from
 * the box's raw selection, so 0 reaches the node unresolved.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;

class ReferencedAttributesHandler extends ElementHandler {
  final ElementOptionsPanel owner;

  ReferencedAttributesHandler(final ElementOptionsPanel owner, final int value) {
    super(value);
    this.owner = owner;
  }

  public boolean accepts(DiagramElement element) {
    return element instanceof ClassNode;
  }

  public void apply(DiagramElement element) {
    ((ClassNode) element).setShowReferencedAttributes(value);
  }
}

/*
 * Writes an attribute property-modifiers code onto class nodes. apply casts without checking, so
 * it relies on accepts having admitted a ClassNode; the code is stored unresolved.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;

class PropertyModifiersHandler extends ElementHandler {
  final ElementOptionsPanel owner;

  PropertyModifiersHandler(final ElementOptionsPanel owner, final int value) {
    super(value);
    this.owner = owner;
  }

  public boolean accepts(DiagramElement element) {
    return element instanceof ClassNode;
  }

  public void apply(DiagramElement element) {
    ((ClassNode) element).setShowAttributesPropertyModifiers(value);
  }
}

/*
 * Post-processor that applies an AnchorPlacement queued by ElementRenderer.attachModel; perform
 * ignores the importer and only calls apply on the placement.
 */
package app.diagram.render;

import app.containment.DiagramAction;
import app.model.keys.VisualUmlImporter;
import app.layout.AnchorPlacement;

class PendingAction
  implements DiagramAction
{
  final AnchorPlacement shape;
  final ElementRenderer owner;
  
  PendingAction(ElementRenderer paramElementRenderer, AnchorPlacement paramAnchorPlacement)
  {
    this.owner = paramElementRenderer;
    this.shape = paramAnchorPlacement;
  }
  
  public void perform(VisualUmlImporter paramVisualUmlImporter)
  {
    this.shape.apply();
  }
}

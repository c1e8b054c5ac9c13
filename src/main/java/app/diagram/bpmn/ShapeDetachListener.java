package app.diagram.bpmn;

import app.layout.AnchorPlacement;
import dispatch.Dispatcher;
import v.saimporter.SaImporter;

/**
 * Post processor applying the anchor placement of a shape after its referenced model was linked in finish.
 *
 */
class ShapeDetachListener implements Dispatcher {
//-------------------------------------------------- DATA -------------------------------//

  final ShapeElement shape;
  /**
   * Keeps the shape for reference; dispatch only applies the placement.
   */
  final AnchorPlacement placement;
//-------------------------------------------------- CODE -------------------------------//

  ShapeDetachListener(ShapeElement shape, AnchorPlacement placement) {
    this.shape = shape;
    this.placement = placement;
  }

  public void dispatch(SaImporter importer) {
    // Runs as a post processor once all shapes exist.
    placement.apply();
  }
}

/*
 * Resolves lane symbols as "BPLane" shapes, modelled through a LaneImporter, and makes each
 * resolved shape resizable.
 */
package app.diagram.bpmn;

import app.diagram.base.AbstractElement;
import galnetia.bpmn.LaneImporter;
import v.saimporter.SaImporter;

/**
 * Lane handler.
 *
 */
public class LaneElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public LaneElement() {
    super(new LaneImporter(), "BPLane");
  }

  /**
   * Called from ShapeElement.resolve after the shape has been resolved and styled, so getShape is
   * already set.
   */
  protected void afterResolve(SaImporter importer, AbstractElement container) {
    // Run base.
    super.afterResolve(importer, container);
    getShape().setResizable(true);
  }
}

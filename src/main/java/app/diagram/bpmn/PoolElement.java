package app.diagram.bpmn;

import app.diagram.base.AbstractElement;
import app.shapes.LaneShape;
import app.diagram.DiagramElement;
import galnetia.bpmn.PoolImporter;
import v.saimporter.SaImporter;

/**
 * Pool handler. The pool is vertical if the containing diagram has the "Vertical Pools and Lanes" property set.
 *
 */
public class PoolElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public PoolElement() {
    super(new PoolImporter(), "BPPool");
  }

  protected void afterResolve(SaImporter importer, AbstractElement container) {
    // Run base.
    super.afterResolve(importer, container);
    // This would fail if resolve made no shape.
    getShape().setResizable(true);

    DiagramElement shape = getShape();
    if (shape instanceof LaneShape) {
      ((LaneShape) shape).setSwimlane(true);
      if (container != null) {
        // The flag is read from the containing diagram's node without tracking it as used there.
        String vertical = container.getProperty(container.getXmlNode(),
            "Vertical Pools and Lanes", null);
        // Only the exact value "T" turns on the vertical orientation; anything else keeps the
        // default.
        if ("T".equals(vertical)) {
          ((LaneShape) shape).setOrientation(1);
        }
      }
    }
  }
}

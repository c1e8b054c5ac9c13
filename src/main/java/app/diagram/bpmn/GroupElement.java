/*
 * Resolves group symbols as "BPGroup" shapes, and uses a GroupImporter to build the model when the
 * symbol defines it in place.
 */
package app.diagram.bpmn;

import galnetia.bpmn.GroupImporter;

/**
 * Group handler.
 *
 */
public class GroupElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public GroupElement() {
    super(new GroupImporter(), "BPGroup");
  }
}

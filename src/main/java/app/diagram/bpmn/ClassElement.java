/*
 * Resolves class symbols as "Class" shapes, and uses a ClassImporter to build the model when the
 * symbol defines it in place.
 */
package app.diagram.bpmn;

import galnetia.bpmn.ClassImporter;

/**
 * Class element handler.
 *
 */
public class ClassElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public ClassElement() {
    super(new ClassImporter(), "Class");
  }
}

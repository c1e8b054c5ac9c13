/*
 * Resolves package symbols as "Package" shapes, and uses a PackageImporter to build the model when
 * the symbol defines it in place.
 */
package app.diagram.bpmn;

import galnetia.bpmn.PackageImporter;

/**
 * Package element handler.
 *
 */
public class PackageElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public PackageElement() {
    super(new PackageImporter(), "Package");
  }
}

/*
 * Resolves data object symbols as "BPDataObject" shapes, modelled through a DataObjectImporter,
 * and makes each resolved shape resizable.
 */
package app.diagram.bpmn;

import app.diagram.base.AbstractElement;
import galnetia.bpmn.DataObjectImporter;
import v.saimporter.SaImporter;

/**
 * Data object handler.
 *
 */
public class DataObjectElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public DataObjectElement() {
    super(new DataObjectImporter(), "BPDataObject");
  }

  /**
   * Runs at the end of ShapeElement.resolve; the fixed type name means resolve has already set the
   * shape that is used here.
   */
  protected void afterResolve(SaImporter importer, AbstractElement container) {
    // Run base.
    super.afterResolve(importer, container);
    getShape().setResizable(true);
  }

}

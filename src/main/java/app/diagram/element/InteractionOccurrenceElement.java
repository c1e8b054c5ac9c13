/*
 * Imports an interaction occurrence shape. onLoad creates the node, links it to the resolved model
 * element, applies style and the bounds from m_polygon, and stores the node as parent; onPostLoad
 * does nothing.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.diagram.DiagramElement;

public class InteractionOccurrenceElement extends ModelImporter {
      /**
   * @see rhapsody.importer.ModelImporter#onPrepare(DataNode, ImportContext)
   */
  @Override
  protected void onPrepare(DataNode model, ImportContext importer) {
    // NA
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onLoad(DataNode, ImportItem, ImportContext)
   */
  @Override
  protected void onLoad(DataNode model, ImportItem item, ImportContext importer) {
    ModelElement3 object = ModelDiagramImporter.resolveModelObject(model, this, importer);

    // An unresolved model object creates no node and reports no problem.
    if (object != null) {
      DiagramElement node = importer.resolveElement(model.getId(), "InteractionOccurrence", item);
      
      // set the model element of the diagram node
      attach(node, object, importer);
      
      ModelDiagramImporter.applyStyleProperties(model, node, this, importer);

      ModelDiagramImporter.applyBounds(getModel(), "m_polygon", node, this, importer);
      
      setParent(node);
    }
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onPostLoad(ImportContext)
   */
  @Override
  protected void onPostLoad(ImportContext importer) {
    // NA
  }
}

package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import app.rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportSession;
import app.diagram.DiagramElement;

/**
 * Imports an interaction occurrence; entries whose model does not resolve are skipped without a
 * report.
 */
public class InteractionOccurrenceElement extends ModelImporter {
      /**
   * @see app.rhapsody.importer.ModelImporter#onPrepare(DataNode, ImportSession)
   */
  @Override
  protected void onPrepare(DataNode model, ImportSession importer) {
    // NA
  }
  
  /**
   * @see app.rhapsody.importer.ModelImporter#onLoad(DataNode, ImportItem, ImportSession)
   */
  @Override
  protected void onLoad(DataNode model, ImportItem item, ImportSession importer) {
    ModelElement3 object = ModelDiagramImporter.resolveModelObject(model, this, importer);

    if (object != null) {
      DiagramElement node = importer.resolveElement(model.getId(), "InteractionOccurrence", item);
      
      // set the model element of the diagram node
      attach(node, object, importer);
      
      // Style is applied before the bounds taken from m_polygon.
      ModelDiagramImporter.applyStyleProperties(model, node, this, importer);

      ModelDiagramImporter.applyBounds(getModel(), "m_polygon", node, this, importer);
      
      // The parent stays unset when nothing resolved, which leaves later phases with no element.
      setParent(node);
    }
  }
  
  /**
   * @see app.rhapsody.importer.ModelImporter#onPostLoad(ImportSession)
   */
  @Override
  protected void onPostLoad(ImportSession importer) {
    // NA
  }
}

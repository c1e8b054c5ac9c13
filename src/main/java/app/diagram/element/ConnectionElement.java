/*
 * Imports a connector line for an association, dependency or structured connector model element.
 * onLoad resolves the model object, picks the diagram element kind from its class and stores the
 * created connector as parent. An unresolved object is reported as a problem and an unknown class
 * as a log message; in both cases no parent is set. onPostLoad resolves the m_pSource and
 * m_pTarget ids to elements on the same diagram, wires them as the connector's ends, and applies
 * port and bend points. The elements these ids refer to must therefore exist before onPostLoad
 * runs.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.AssociationLink;
import app.model.Dependency;
import app.model.ModelElement3;
import app.model.StructuredConnector;
import app.report.DiagramProblem;
import app.report.LogMessage;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ConnectionElement extends ModelImporter {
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
    if (object == null) {
      importer.reportProblem(new DiagramProblem(item.owner, object, importer.getRepository(), model.getId(), 2,
          "Model not found, failed to create the diagram element, type: " + model.getType() + ", id: " + model.getId(), null));
    
    } else {
      String elementType;
      if (object instanceof AssociationLink) {
      	elementType = "Association";
      
      } else if (object instanceof Dependency) {
      	elementType = "Dependency";

      } else if (object instanceof StructuredConnector) {
        elementType = "StructuredConnector";

      } else {
        elementType = null;
        importer.reportMessage(new LogMessage(2, "Unknown model with CGIInformationFlow: " + object + ", " + model.getId()));
      }

      if (elementType != null) {
      	DiagramElement connector = importer.resolveElement(model.getId(), elementType, item);
 		attach(connector, object, importer);
		ModelDiagramImporter.applyStyleProperties(model, connector, this, importer);
		
		setParent(connector);
      }
    }
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onPostLoad(ImportContext)
   */
  @Override
  protected void onPostLoad(ImportContext importer) {
    // The parent is null when onLoad created nothing, and the check below then skips all wiring.
    Connector connector = (Connector)getParent();
    
    if (connector != null) {
		String source = "m_pSource";
		String target = "m_pTarget";

      String sourceID = getModel().getString(source);
      DiagramElement sourceElement = importer.findElement(sourceID, getName(), connector.getDiagram());
      // An end that is not a node is set as a connector, so a line can end on another line.
      if (sourceElement instanceof DiagramNode) {
        connector.setSource((DiagramNode)sourceElement);
      } else {
        connector.setSource((Connector)sourceElement);
      }
      // The importers of both ends are handed to applyPortPoints together with the connector.
      ModelImporter sourceImporter = importer.lookupImporter(sourceID, getName(), getName());
      
      String targetID = getModel().getString(target);
      DiagramElement targetElement = importer.findElement(targetID, getName(), connector.getDiagram());
      if (targetElement instanceof DiagramNode) {
        connector.setTarget((DiagramNode)targetElement);
      } else {
        connector.setTarget((Connector)targetElement);
      }
      ModelImporter targetImporter = importer.lookupImporter(targetID, getName(), getName());

      ModelDiagramImporter.applyPortPoints(getModel(), connector, sourceImporter, targetImporter, importer);
      // The final false keeps the ends in their stored order, whereas GeneralizationElement passes
      // true for dependency and realization connectors.
      ModelDiagramImporter.applyConnectorPoints(getModel(), connector, sourceElement, targetElement, false);
    }
  }
}

/*
 * Imports a generalization or dependency line. onLoad creates the connector, using the dependency
 * kind for Dependency model elements and the generalization kind for all others, and stores it as
 * parent; an unresolved object is reported as a problem and creates nothing. onPostLoad resolves
 * both ends on the same diagram, wires them and applies port and bend points. For dependency and
 * realization connectors it reads the stored source and target in swapped order and passes that
 * choice on to applyConnectorPoints.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.link.DependencyConnector;
import app.connector.Realization;
import app.model.Dependency;
import app.model.Generalization;
import app.model.ModelElement3;
import app.report.DiagramProblem;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class GeneralizationElement extends ModelImporter {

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
	  // Any model class other than these two also gets a generalization element.
	  if (object instanceof Generalization) {
		elementType = "Generalization";
	  } else if (object instanceof Dependency) {
		elementType = "Dependency";
      } else {
		// by default
		elementType = "Generalization";
	  }
	  DiagramElement connector = importer.resolveElement(model.getId(), elementType, item);	  
	  attach(connector, object, importer);
	  ModelDiagramImporter.applyStyleProperties(model, connector, this, importer);
			
	  setParent(connector);
    }
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onPostLoad(ImportContext)
   */
  @Override
  protected void onPostLoad(ImportContext importer) {
	// Null when onLoad reported a missing model object; the check below then skips all wiring.
	Connector connector = (Connector)getParent();

	if (connector != null) {
	  String source;
	  String target;

	  // For these connector kinds the stored m_pTarget becomes the drawn source and m_pSource
	  // becomes the drawn target.
	  boolean flipped = (connector instanceof DependencyConnector) || (connector instanceof Realization);
	  
	  if (flipped) {
		source = "m_pTarget";
		target = "m_pSource";
	  
	  } else {
		source = "m_pSource";
		target = "m_pTarget";
	  }
	  
	  String sourceID = getModel().getString(source);
	  DiagramElement sourceElement = importer.findElement(sourceID, getName(), connector.getDiagram());
	  // An end that is not a node is set as a connector.
	  if (sourceElement instanceof DiagramNode) {
		connector.setSource((DiagramNode)sourceElement);
	  } else {
		connector.setSource((Connector)sourceElement);
	  }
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
	  // flipped is passed on together with the ends as they were swapped above.
	  ModelDiagramImporter.applyConnectorPoints(getModel(), connector, sourceElement, targetElement, flipped);
	}
  }
}

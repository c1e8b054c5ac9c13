/*
 * Imports a lifeline of a sequence diagram, or a note when the model object cannot be resolved.
 * For a lifeline, onLoad creates the node with bounds from m_position, pins it to y 40, applies
 * style, and then asks the lifeline's body importer for its activations, creating one Activation
 * node for each. For a note it reuses or obtains a note element, stores its plain text together
 * with an HTML form, and takes its bounds from the name's own rectangle when that rectangle has
 * four points.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.shapes.AnchorShape;
import app.model.ModelElement3;
import app.model.NoteElement;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import chart.track.Activation;
import app.uml.importer.LifelineMapper;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.melvobex.XmiFormatUtils;

import java.awt.Point;

public class LifelineElement extends ModelImporter {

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
	if (object != null) {
	  DiagramElement lifeLine = importer.resolveElement(model.getId(), "InteractionLifeLine", item);
	  // set the model element of the diagram node
	  attach(lifeLine, object, importer);
		
      ModelDiagramImporter.applyBounds(getModel(), "m_position", lifeLine, this, importer);	
	  // Set after the bounds, so every lifeline starts at the same height whatever y the stored
	  // position had.
	  lifeLine.setY(40);
	  
      ModelDiagramImporter.applyStyleProperties(model, lifeLine, this, importer);
			
	  setParent(lifeLine);
			
	  // find the activation bar
	  Diagram2 diagram = lifeLine.getDiagram();
	  ModelImporter bodyImporter = importer.findImporter(model.getChild("m_pModelObject"), getName());
	  // Activation bars are only created when the body importer is a lifeline's (LifelineMapper); each
	  // activation gets a new node linked back to it.
	  if (bodyImporter instanceof LifelineMapper) {
		Activation[] fragments = ((LifelineMapper)bodyImporter).activationsFor(getName());
		if (fragments != null) {
		  for (Activation fragment : fragments) {
			// Each activation's range becomes the new node's model and the node becomes the
			// activation's model, which links the two both ways.
			DiagramNode ignitionNode = (DiagramNode)diagram.createElement("Activation");
			attach(ignitionNode, fragment.getRange(), importer);
			fragment.setModel(ignitionNode);
		  }
		}
	  }
	} else {
	  AnchorShape node = (AnchorShape)importer.resolveElement(model.getId(), "NOTE", item);
	  NoteElement noteElement;
	  // A note node that already carries a note element keeps it; otherwise a NOTE element is
	  // obtained from the repository by type and attached.
	  if (node.getModel() instanceof NoteElement) {
		noteElement = (NoteElement)(node.getModel());
	  } else {
	    noteElement =(NoteElement)importer.getRepository().getElementByType("NOTE");
		attach(node, noteElement, importer);	
	  }
		
	  DataNode nameNode = model.getChild("m_name");
	  if (nameNode != null)
	  {
		// We only have the plain text, convert to HTML.
		String plainText = nameNode.getString("m_str");
		if (plainText != null) {
		  // Windows line breaks become plain newlines before both the text and its HTML form are
		  // stored.
		  String text = plainText.replaceAll("\\r\\n", "\n");
		  String htmlText = XmiFormatUtils.toHtml(text);
		  noteElement.setText(text);
		  noteElement.setHtmlText(htmlText);
		}
			
		// Apply the bounds. Prefer the position rectangle for the name object.
		Point[] polygon = nameNode.getPoints("m_position");
		// Any point count other than exactly four falls back to the element's own m_position.
		if (polygon != null && polygon.length == 4) {
		  ModelDiagramImporter.applyBounds(nameNode, "m_position", node, this, importer);
		} else {
		  ModelDiagramImporter.applyBounds(model, "m_position", node, this, importer);
		}
	  } else {
		ModelDiagramImporter.applyBounds(model, "m_position", node, this, importer);
	  }
	  ModelDiagramImporter.applyStyleProperties(model, node, this, importer);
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

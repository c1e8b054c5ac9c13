/*
 * Imports an operand compartment of a combined fragment and then collects the messages drawn
 * inside it. onLoad creates the compartment node from the resolved model element, applies style
 * and m_polygon bounds, and stores the node as parent. onFinish runs after loading: it finds the
 * operand's parent fragment and adds to the operand each message connector whose two ends are
 * elements of that fragment and whose first and last points fall inside the compartment. It reads
 * the fragment's element list, such as the lifelines CombinedFragmentElement adds in onPostLoad.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.shapes.CompartmentNode;
import app.model.ActionElement;
import app.model.CombinedFragment;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

import java.awt.Point;
import java.awt.Rectangle;

public class InteractionOperandElement extends ModelImporter {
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
      DiagramElement node = importer.resolveElement(model.getId(), "InteractionOperand", item);
      
      // set the model element of the diagram node.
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

  /**
   * @see rhapsody.importer.ModelImporter#onFinish(ImportContext)
   */
  @Override
  protected void onFinish(ImportContext importer) {
    super.onFinish(importer);

    DiagramElement fragmentNode = getParent();
    // Returns early unless the parent is a compartment node holding an InteractionOperand; this
    // also covers the case where onLoad created nothing.
    if ((fragmentNode == null) || !(fragmentNode instanceof CompartmentNode) ||
    	!(fragmentNode.getModel() instanceof InteractionOperand)) {
      return;
    }
    
    // set the nodes contained in the operand.
    InteractionOperand operand = (InteractionOperand)fragmentNode.getModel();
    
    // An operand not owned directly by a combined fragment gets no messages.
    CombinedFragment parent = findParentInteraction(operand);
    if (parent == null) {
      return;
    }

    ModelElementCollection contents = parent.getElements();

    // The compartment's own bounds, not the whole fragment's, decide containment.
    Rectangle fragment = new Rectangle(fragmentNode.getX(), fragmentNode.getY(),
                                       fragmentNode.getWidth(), fragmentNode.getHeight());

    Diagram2 operandDiagram = fragmentNode.getDiagram();
    final Connector[] diagramConnectors = operandDiagram.getConnectors();
    int amountConnectors = diagramConnectors == null ? 0 : diagramConnectors.length;
	
    for (int i = 0; i < amountConnectors; i++) {
      Connector connector = diagramConnectors[i];

      // A message whose both ends belong to the parent fragment and whose
      // first and last points lie inside the operand is added to the operand.
      if (connector.getModel() instanceof ActionElement) {
        ActionElement message = (ActionElement)connector.getModel();

        if ((message.getFromModelElement() != null) &&
            contents.containsMetaModelElement(message.getFromModelElement()) &&
            (message.getToModelElement() != null) &&
            contents.containsMetaModelElement(message.getToModelElement())) {
          Point[] points = connector.getPoints();

          int numPoints = points == null ? 0 : points.length;
          
          // At least two points are needed, and only the end points are tested, so bends outside
          // the rectangle do not matter. Rectangle.contains excludes the right and bottom edges.
          if ((numPoints > 1) && (fragment.contains(points[0])) &&
              (fragment.contains(points[numPoints - 1]))) {
            operand.getElements().addElement(message);
          }
        }
      }
    }
  }

  /**
   * Find the parent interaction of the operand.
   */
  private CombinedFragment findParentInteraction(InteractionOperand operand) {
    // Only the direct parent is checked; higher ancestors are not searched, and null results when
    // that parent is not a CombinedFragment.
    ModelParent parent = operand.getParent();
    if (!(parent instanceof CombinedFragment)) {
      return null;
    }

    return (CombinedFragment)parent;
  }  
}

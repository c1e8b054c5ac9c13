/*
 * Imports a combined fragment in two passes. newModel creates the CombinedFragment, sets its
 * operator from the element's position and gives it one InteractionOperand child. onFinish needs
 * getModel() to return that element. It locates the fragment's shape and adds the fragment to the
 * diagram's container model. It then uses geometry: lifelines that overlap the fragment's
 * rectangle become covered elements, and messages whose two end points both lie inside the
 * operand's rectangle are attached to that operand.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.Element2;
import app.model.CombinedFragment;
import app.model.InteractionOperand;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelView;
import app.diagram.ContainerDiagramView;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

import java.awt.Point;
import java.awt.Rectangle;

public class CombinedFragmentMapping extends ModelObjectBuilder implements ModelLink {

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    ModelElement3 modelElement = null;
    // get element
    Element2 element = getData();
    // create model element
    String type = "CombinedFragment";
    modelElement = createModel(type, element, context);
    // set properties
    if (modelElement instanceof CombinedFragment) {
      CombinedFragment combinedFragment = (CombinedFragment)modelElement;
      // operator
      InteractionOperator operator;
      // Positions 0 to 11 map one to one onto the operators; for example, position 4 gives LOOP.
      // Any other value, such as -1 or 12, falls back to ALT.
      switch (element.getPosition()) {
      case 0: operator = InteractionOperator.ALT; break;
      case 1: operator = InteractionOperator.OPT; break;
      case 2: operator = InteractionOperator.BREAK; break;
      case 3: operator = InteractionOperator.PAR; break;
      case 4: operator = InteractionOperator.LOOP; break;
      case 5: operator = InteractionOperator.CRITICAL; break;
      case 6: operator = InteractionOperator.NEG; break;
      case 7: operator = InteractionOperator.ASSERT; break;
      case 8: operator = InteractionOperator.STRICT; break;
      case 9: operator = InteractionOperator.SEQ; break;
      case 10: operator = InteractionOperator.IGNORE; break;
      case 11: operator = InteractionOperator.CONSIDER; break;
      default: operator = InteractionOperator.ALT; break;   
      }
      combinedFragment.setOperator(operator);
      // onFinish relies on this single operand, because it creates an operand shape only when
      // exactly one operand child exists.
      combinedFragment.createChild("InteractionOperand");
    }
    // return
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
    ModelElement3 fragment = this.getModel();
    // find diagram element
    DiagramElement diagramElement = fragment.getMasterModelViewDiagramElement(context.getProject().getWorkspace());
    // The master view's element is preferred, then the first model view's element; with no views
    // at all, the method does nothing.
    if (diagramElement == null) {
      // find any modelview
      ModelView[] views = fragment.toModelViewArray();
      if (views != null && views.length > 0) {
        diagramElement = views[0].getDiagramElement();
      }
    }
    // proceed
    if (diagramElement != null) {
      // get diagram
      Diagram2 diagram = diagramElement.getDiagram();
      // Only a ContainerDiagramView supplies a container model, so a fragment on any other diagram
      // gets no owner and no geometry pass.
      if (diagram instanceof ContainerDiagramView) {
        // add fragment to interaction
        ModelElement3 interaction = ((ContainerDiagramView)diagram).getContainerModel(true);
        interaction.addChild(fragment);
        // enclosed life-lines
        if (fragment instanceof CombinedFragment) {
          CombinedFragment combinedFragment = (CombinedFragment)fragment;
          // fragment element rect
          Rectangle rect = new Rectangle(
              diagramElement.getX(), 
              diagramElement.getY(), 
              diagramElement.getWidth(), 
              diagramElement.getHeight());
          // operand
          DiagramElement operandElement = null;
          ModelElement3[] operands = combinedFragment.toChildrenArray("InteractionOperand");
          // With zero or several operands no operand shape is made, and the message pass below is
          // skipped.
          if (operands != null && operands.length == 1) {
            // The operand shape copies the fragment's bounds, so its rectangle matches the
            // fragment's.
            operandElement = diagram.createDiagramElement("InteractionOperand");
            operandElement.setX(rect.x);
            operandElement.setY(rect.y);
            operandElement.setWidth(rect.width);
            operandElement.setHeight(rect.height);
            operandElement.setModelElement(operands[0]);
          }
          // use lifeline elements
          DiagramElement[] lifeLineElements = diagram.getDiagramElements("InteractionLifeLine");
          for (DiagramElement lifeLineElement: lifeLineElements) {
            Rectangle lifeLineRect = new Rectangle(
                lifeLineElement.getX(), 
                lifeLineElement.getY(), 
                lifeLineElement.getWidth(), 
                lifeLineElement.getHeight());
            // Rectangle.intersects needs a real overlap and returns false when either rectangle
            // has zero or negative width or height, so a lifeline that only touches the edge is
            // not covered.
            if (rect.intersects(lifeLineRect)) {
              // The contains check keeps each lifeline model element listed only once.
              if (!combinedFragment.getMetaModelElements().containsMetaModelElement(lifeLineElement.getModelElement())) {
                combinedFragment.getMetaModelElements().addMetaModelElement(lifeLineElement.getModelElement());
              }
            }
          }
          // operands
          if (operandElement != null) {
            InteractionOperand operand = (InteractionOperand)operandElement.getModelElement();
            Rectangle operandRect = new Rectangle(
                operandElement.getX(), 
                operandElement.getY(), 
                operandElement.getWidth(), 
                operandElement.getHeight());
            // use messages
            DiagramElement[] messageElements = diagram.getDiagramElements("Message");
            int messagesNumber = (messageElements == null)? 0 : messageElements.length;
            if (messagesNumber > 0) {
              for (int i = 0; i < messagesNumber; i++) {          
                // Each Message diagram element is assumed to be a Connector.
                Connector message = (Connector)messageElements[i];
                Point[] points = message.getPoints();
                if (points.length > 0) {
                  Point p1 = points[0];
                  Point p2 = points[points.length-1];
                  // Only the first and last points count. With the operand at (10, 10, 200, 100),
                  // a message from (20, 50) to (150, 50) is added, while one ending at (250, 50)
                  // is not; a point on the right or bottom edge also counts as outside.
                  if (operandRect.contains(p1) && operandRect.contains(p2)) {
                    if (!operand.getMetaModelElements().containsMetaModelElement(message.getModelElement())) {
                      operand.getMetaModelElements().addMetaModelElement(message.getModelElement());
                    }
                  }
                }
              }              
            }
          }
        }
      }
    }
  }
}

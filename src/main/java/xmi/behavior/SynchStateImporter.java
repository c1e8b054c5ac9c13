package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xml.XmlText2;
import xmi.element.ModelElementImporter;
import app.uml.xmi.props.XmiPropertyReader;

/**
 * Imports a synch state.
 */
public class SynchStateImporter
extends ModelElementImporter {

  /**
   * Does nothing.
   * @param node the representing XML node
   * @param context the importing context
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
  }
  
  /**
   * Create the element and assigns values to its properties.
   * @param node the representing XML node
   * @param parent the parent presentation element, if known
   * @param property the property that will hold the element
   * @param context the importing context
   */
  @Override
  protected ModelElement3 createCore(XmlElement node,
                                     ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context) {
    ModelElement3 synch = this.createForHandle(node, "SynchState", XmiPropertyReader.peekName(node), context, parent, property, this);
    XmiPropertyReader.readName(node, synch, context);
    // Stays null when the bound element or its text is missing.
    String bound = null;
    XmlElement boundNode = node.child("Behavioral_Elements.State_Machines.SynchState.bound", 0);
    if (boundNode != null) {
      XmlText2 textNode = boundNode.textNode(0);
      if (textNode != null) {
        bound = textNode.getText();
      }
    }
    // The bound is stored as raw text, with no numeric check, and only when present.
    if (bound != null) {
      synch.setModelPropertyAsString("bound", bound);
    }
    return synch;
  }
  
  /**
   * Does nothing.
   * @param context the importing context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
  }
}

/*
 * Imports Activity Diagram object nodes on top of the shared object-flow importer. The default
 * name comes from the xmi.value of a "type" child in the element's extension. After the superclass
 * builds the element, a "value" child of that extension can set its value, but only when the
 * element is a ModelValueElement.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelValueElement;
import model.objectflow.AbstractObjectFlowState;
import importer.util.ImportUtils;
import app.xml.XmlElement;

/**
 * Class to handle Activity Diagram Object Nodes.
 *
 *
 */
public class ObjectNode extends AbstractObjectFlowState {

  public ObjectNode() {
    super();
  }

  /**
   * Falls back to "ObjectNode" when the element has no extension or the extension has no type
   * child.
   */
  @Override
  protected String readDefaultName(XmlElement element) {
    String name = "ObjectNode";
    XmlElement extELe = ImportUtils.getExtension(element);

    if (extELe != null) {
      XmlElement child = extELe.getChild("type",0);
      if (child != null) {
        // With no xmi.value the default name stays "ObjectNode".
        name = child.getAttributeOrDefault("xmi.value", name);
      }
    }

    return name;
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    // The superclass does all the element creation; this override only adds the value afterwards.
    ModelElement3 me = super.createCore(element, ownerModel, modelProperty, builder);

    // Set up the ValueElement if present

    if (me instanceof ModelValueElement) {
      ModelValueElement mve = (ModelValueElement)me;
      XmlElement extELe = ImportUtils.getExtension(element);

      if (extELe != null) {
        XmlElement child = extELe.getChild("value",0);
        if (child != null) {
          // Passing the current value as the default leaves it unchanged when the value child has
          // no "value" attribute.
          mve.setValue(child.getAttributeOrDefault("value", mve.getValue()));
        }
      }
    }

    return me;
  }
}

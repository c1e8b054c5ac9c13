package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.objectflow.AbstractObjectFlowState;
import app.xml.XmlElement;

/**
 * Class to handle parameter node for objects on an Activity Diagram.
 * Sets the direction property.
 *
 *
 */
public class ActivityParameterNode extends AbstractObjectFlowState {

  public ActivityParameterNode() {
    super();
  }

  /**
   * Returns the default name for this type of ModelElement.
   *
   * @param element
   * @return
   */
  @Override
  protected String readDefaultName(XmlElement element) {
    return "ActivityParameterNode";
  }

  /**
   * Creates a ModelElement for the given XmlElement and OwnerModel
   *
   * @param element
   * @param ownerModel
   * @param modelProperty
   * @param builder
   * @return
   */
  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    // The superclass builds the element; only the direction attribute is added here.
    ModelElement3 me = super.createCore(element, ownerModel, modelProperty, builder);

    // Support for direction property
    if (element.hasAttribute("direction")) {
      String s = element.getAttribute("direction");
      // Maps input to 1 and output to 2; other values leave direction unset.
      if ("apDirInput".equals(s)) {
        me.setModelPropertyAsInt("direction", 1);
      }
      else if ("apDirOutput".equals(s)) {
        me.setModelPropertyAsInt("direction", 2);
      }
    }

    return me;
  }
}

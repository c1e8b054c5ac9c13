package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Converts BPMN inclusive gateways.
 * <br>The gateway gets a &lt;BPGatewayOR&gt;
 * gateway type.
 */
public class InclusiveGatewayConverter
        extends GatewayConverter
{

  /**
   * Creates a new InclusiveGatewayConverter instance.
   */
  public InclusiveGatewayConverter() {}

  /**
   * The base gateway must be built first so that getModel returns the figure the OR type is
   * attached to.
   */
  @Override
  protected void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
    // Call inherited method.
    super.buildElement(importer, parent,
            context, parentProperty);

    // Obtain XML node.
    XmlElement node = getNode();
    // Obtain created ModelElement.
    GatewayFigure element = (GatewayFigure)getModel();

    // Create inclusive type.
    InclusiveGatewayType or = (InclusiveGatewayType)
            createModelElement(
                    element,
                    "gatewayType",
                    "BPGatewayOR",
                    importer, node, this);
  }
}

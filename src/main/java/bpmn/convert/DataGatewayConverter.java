package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.model.DataGatewayType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Converts BPMN data-based gateways.
 * <br>The gateway gets a &lt;BPGatewayDataBasedXOR&gt;
 * gateway type.
 */
public class DataGatewayConverter extends GatewayConverter
{
  /**
   * Creates a new DataGatewayConverter instance.
   */
  public DataGatewayConverter() {}

  /**
   * The base gateway must be built first so that getModel returns the figure the data-based type
   * is attached to.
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
    GatewayFigure element = (GatewayFigure) getModel();

    // Create data-based gateway type.
    DataGatewayType dg = (DataGatewayType) createModelElement(
            element,
            "gatewayType",
            "BPGatewayDataBasedXOR",
            importer, node, this);
  }
}

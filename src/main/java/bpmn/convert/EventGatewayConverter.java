package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Converts BPMN event-based gateways.
 * <br>The gateway gets a &lt;BPGatewayEventBasedXOR&gt;
 * gateway type.
 */
public class EventGatewayConverter extends GatewayConverter
{

  /**
   * Creates a new EventGatewayConverter instance.
   */
  public EventGatewayConverter() {}

  /**
   * The base gateway is built first so that getModel returns the gateway figure before the gateway
   * type is attached to it.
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

    // Create gateway type.
    EventGatewayType se = (EventGatewayType) createModelElement(
            element,
            "gatewayType",
            "BPGatewayEventBasedXOR",
            importer, node, this);

    // Set attributes.
    se.setInstantiate(
            node.getBooleanAttribute("instantiate", false));

    // Try to resolve gateway type, Exclusive by default.
    String type = node.getAttribute("eventGatewayType", "Exclusive");

    // Only the exact value "Parallel" maps to 1; "Exclusive", a missing attribute or any other
    // value maps to 0.
    if ("Parallel".equals(type))
    {
      se.setEventGatewayType(1);
    }
    else
    {
      se.setEventGatewayType(0);
    }
  }
}

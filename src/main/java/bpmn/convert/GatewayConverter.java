/*
 * Builds a BPGateway model element from a BPMN gateway node, maps its gatewayDirection text to a
 * numeric code and later marks the gateway's default sequence flow. The data, event and inclusive
 * gateway converters call this buildElement first and then add a gateway type to the element it
 * stored with setModel. setDefaultFlow is static and takes only a node and the importer, so it
 * does not depend on this builder's state.
 */
package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.GatewayFigure;
import app.model.SequenceConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Converts BPMN gateways into &lt;BPGateway&gt; elements
 * and resolves their default flow.
 */
public class GatewayConverter extends AbstractModelBuilder
{

  /**
   * Creates a new GatewayConverter instance.
   */
  public GatewayConverter() {}

  @Override
  protected ElementFilter[] getDescriptors()
  {
    // Child nodes accepted under a gateway: data elements, documentation, and incoming and
    // outgoing references.
    return new ElementFilter[] {
        ElementFilter.createDataFilter(),
        new ElementFilter(elementNames.documentation),
        new ElementFilter(elementNames.incoming),
        new ElementFilter(elementNames.outgoing),
    };
  }

  @Override
  protected void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
    XmlElement node = getNode();
    String id = getElementName();
    String key = getElementType();

    String reference = node.getAttribute(
            "name", (String) null);

    GatewayFigure element = (GatewayFigure)
      importer.getOrCreateElement(
              id,
              "BPGateway",
              reference, context, parentProperty,
              key);

    importer.setElementName(id, element, reference);
    setModel(element);

    // Direction codes: Converging gives 1, Diverging 2, Mixed 3; a missing attribute or any other
    // text gives 0.
    String direction = node.getAttributeValue(
            "gatewayDirection");

    if ("Converging".equals(direction))
    {
      element.setGatewayDirection(1);
    }
    else if ("Diverging".equals(direction))
    {
      element.setGatewayDirection(2);
    }
    else if ("Mixed".equals(direction))
    {
      element.setGatewayDirection(3);
    }
    else
    {
      element.setGatewayDirection(0);
    }
  }

  @Override
  protected void onAttach(
          AbstractModelBuilder parent,
          BpmnImporter importer)
  {
    super.onAttach(parent, importer);
    // The default flow is resolved here rather than in buildElement because it looks the flow up
    // by id through findModelElement.
    setDefaultFlow(getNode(), importer);
  }

  static void setDefaultFlow(
          XmlElement node, BpmnImporter importer)
  {
    String defaultRef = node.getAttribute(
            "default", (String) null);

    // Only an id that resolves to a SequenceConnection is marked, with flow type 2; a missing
    // attribute or an unresolved id changes nothing.
    if (defaultRef != null)
    {
      ModelElement3 defelm = importer.findModelElement(defaultRef);

      if (defelm instanceof SequenceConnection)
      {
        ((SequenceConnection) defelm).setFlowType(2);
      }
    }
  }
}

/*
 * Exports a gateway figure. The BPMN element name comes from the class of its gateway type, and
 * the element is written through addActivity. Event gateways then get their attributes,
 * gatewayDirection is mapped from a numeric code, and the default sequence flow is referenced.
 * When includeVpContent is set, an extension lists the outgoing sequence flows and the variables.
 * exportDefaultSequenceFlow reports an error for a second default flow and for any default flow on
 * a parallel gateway.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.AndType;
import app.model.ComplexGatewayType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.model.SequenceConnection;
import app.model.Classifier;
import app.model.Relationship2;
import app.xml.XmlElement;

public class GatewayExporter extends ActivityConverter {

	@Override
	protected boolean hasBounds() {
		return true;
	}
	
	@Override
	public XmlElement createShape(final XmlElement parent, final ModelElement3 node, 
		final BpmnExporter outputHandler, final StateRegistry stateRegistry) {
		final GatewayFigure gateway = (GatewayFigure)node;
		final StringSet props = stateRegistry.stateFor(gateway);
		final ModelElement3 gatewayType = gateway.getGatewayType();
		String elementName = null;
		// A null or unrecognised gateway type falls back to exclusiveGateway.
		if (gatewayType instanceof DataGatewayType)
			elementName = elementNames.exclusiveGateway;
		else if (gatewayType instanceof EventGatewayType)
			elementName = elementNames.eventBasedGateway;
		else if (gatewayType instanceof InclusiveGatewayType)
			elementName = elementNames.inclusiveGateway;
		else if (gatewayType instanceof ComplexGatewayType)
			elementName = elementNames.complexGateway;
		else if (gatewayType instanceof AndType)
			elementName = elementNames.parallelGateway;
		else elementName = elementNames.exclusiveGateway;
		final XmlElement gatewayXml = super.addActivity(parent, node, elementName, outputHandler, stateRegistry);
		
		final ModelElement3 gt = gateway.getGatewayType();
		if (gt instanceof DataGatewayType) { // standard
		} else if (gt instanceof EventGatewayType) {
			final EventGatewayType egt = (EventGatewayType)gt;
			final StringSet egtProps = stateRegistry.stateFor(egt);
			gatewayXml.setAttribute("instantiate", egt.getInstantiate());
			// Only type code 1 writes eventGatewayType="Parallel". Any other code writes no
			// attribute, yet eventGatewayType is still marked as handled.
			if (egt.getType() == 1) {	// parallel
				gatewayXml.setAttribute("eventGatewayType", "Parallel");
			}
			egtProps.add("instantiate");
			egtProps.add("eventGatewayType");
		} else {
			if (gt instanceof InclusiveGatewayType) {
			} else if (gt instanceof ComplexGatewayType) {
			} else if (gt instanceof AndType) {
			}
		}
		
		// Codes 1, 2 and 3 map to Converging, Diverging and Mixed. Any other value, 0 included,
		// gives Unspecified.
		switch(gateway.getGatewayDirection()) {
		case 1:
			gatewayXml.setAttribute("gatewayDirection", "Converging");
			break;
		case 2:
			gatewayXml.setAttribute("gatewayDirection", "Diverging");
			break;
		case 3:
			gatewayXml.setAttribute("gatewayDirection", "Mixed");
			break;
		default: 
			gatewayXml.setAttribute("gatewayDirection", "Unspecified");
			break;
		}
		props.add("gatewayDirection");
		
		// The parallel-gateway check inside reads the element name, so it relies on gatewayXml
		// already having been created with its final name above.
		exportDefaultSequenceFlow(gatewayXml, gateway, outputHandler);
		if (outputHandler.includeVpContent)
		{
			final XmlElement extensions = BpmnExtensionHelper.getOrCreateBpmn(gatewayXml);
			writeOutgoing(gateway.getConnections(), extensions);
			BpmnExporter.writeVariables(extensions, gateway.getVariables());
		}

		return gatewayXml;
	}

	/**
	 * Writes one vp:outgoing per sequence flow that leaves the gateway: the flow's name, the name
	 * of the element it leads to and the condition under which it is taken.
	 */
	private static void writeOutgoing(final Relationship2[] flows, final XmlElement extensions) {
		// The loop runs zero times when flows is null.
		for (int i = 0; flows != null && i < flows.length; i++) {
			if (flows[i] instanceof SequenceConnection) {
				final SequenceConnection flow = (SequenceConnection) flows[i];
				final XmlElement outgoing = extensions.addChild("vp:outgoing");
				if (flow.getName() != null) {
					outgoing.setAttribute("name", flow.getName());
				}
				if (flow.getToModelElement() != null) {
					// target records the name of the element the flow leads to, not its id.
					outgoing.setAttribute("target", flow.getToModelElement().getName());
				}
				if (flow.getCondition() != null) {
					outgoing.setAttribute("condition", flow.getCondition());
				}
			}
		}
	}
	
	static void exportDefaultSequenceFlow(final XmlElement parentXml, final Classifier gateway, final BpmnExporter outputHandler) {
		// Only the first flow of type 2 becomes the default attribute, and each further one is
		// reported. For example, three default flows give one default ref and two errors.
		boolean defaultFound = false;
		final Relationship2[] exits = gateway.toFromRelationshipArray();
		if (exits != null) {
			for (Relationship2 conn : exits) {
				if (conn instanceof SequenceConnection) {
					final SequenceConnection sflow = (SequenceConnection)conn;
					// Flow type 2 is treated as a default flow.
					if (sflow.getFlowType() == 2) {	// default flow
						if (defaultFound) {
							final String reason = " cannot have more than 1 default sequence flow."; //$NON-NLS-1$
							outputHandler.reportElementError(gateway, reason, parentXml);
						}
						else {
							defaultFound = true;
							writeRef(parentXml, "default", sflow, outputHandler);
							// Parallel Gateway is not allowed to have a default sequence flow.
							if (elementNames.parallelGateway.equals(parentXml.getElementName())) {
								final String reason = " - Parallel Gateway is not allowed to have a default sequence flow."; //$NON-NLS-1$
								outputHandler.reportElementError(gateway, reason, parentXml);
							}
						}
					}
				}
			}
		}
	}
	@Override
	public boolean hasForms()
	{
		return true;
	}
}

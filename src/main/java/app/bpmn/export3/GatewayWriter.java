/*
 * Converts a gateway figure into an XPDL Activity with a Route child, whose GatewayType and extra
 * attributes follow the runtime type of the gateway's type object, and then writes the figure's
 * data inputs. The keys name and documentation are added to avoids.
 */
package app.bpmn.export3;

import java.util.Collection;

import app.model.AndType;
import app.model.ComplexGatewayType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;

/**
 * Writes an XPDL Route Model Element which is derived from a Gateway.
 */
public class GatewayWriter extends FlowElementWriter {
	@Override
	protected XmlElement convertElement(ModelElement3 figure, final XmlElement parent, Collection avoids) {
		XmlElement activity, route;
		GatewayFigure gateWay;
		
		ModelElement3 gatewayType;
		String id, type;
		
		ComplexGatewayType complex;

		activity = parent.addChild("Activity");

		gateWay = (GatewayFigure) figure;

		id = ColorPalette.idOf(gateWay, getXpdlWriter());
		if (!this.isValidId(id)) {
			this.writeChild((ModelElement3) gateWay, activity);
		}
		activity.setAttribute("Id", id);
		if (this.isValidId(gateWay.getNickname())) {
			activity.setAttribute("Name", gateWay.getNickname());
		}
		avoids.add("name");

		this.writeDocumentation(activity, gateWay);
		avoids.add("documentation");

		type = null;
		route = activity.addChild("Route");

		gatewayType = gateWay.getGatewayType();

		// Mapping: data and event types give XOR with XORType Data or Event, inclusive gives OR,
		// the and-type gives AND, and complex gives Complex with optional incoming and outgoing
		// conditions.
		if (gatewayType instanceof DataGatewayType) {
			type = "XOR";
			route.setAttribute("XORType", "Data");
		} else if (gatewayType instanceof EventGatewayType) {
			type = "XOR";
			route.setAttribute("XORType", "Event");
			// Instantiate is copied from the event type without an isValidId check.
			route.setAttribute("Instantiate", ((EventGatewayType) gatewayType).getInstantiate());
		} else if (gatewayType instanceof InclusiveGatewayType) {
			type = "OR";
		} else if (gatewayType instanceof AndType) {
			type = "AND";
		} else if (gatewayType instanceof ComplexGatewayType) {
			type = "Complex";

			complex = (ComplexGatewayType) gatewayType;
			if (this.isValidId(complex.getIncomingCondition())) {
				route.setAttribute("IncomingCondition", complex.getIncomingCondition());
			}
			if (this.isValidId(complex.getOutgoingCondition())) {
				route.setAttribute("OutgoingCondition", complex.getOutgoingCondition());
			}
		}

		// type stays null for a missing or unrecognised gateway type, so the Route then has no
		// GatewayType attribute.
		if (this.isValidId(type)) {
			route.setAttribute("GatewayType", type);
		}

		this.writeDataInputs(activity, gateWay);

		return activity;
	}
}

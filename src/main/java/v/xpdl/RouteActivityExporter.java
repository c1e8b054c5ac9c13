/*
 * Writes a GatewayFigure as an Activity with Id, an optional Name, documentation and a Route
 * child. For XOR or AND gateway types it also adds a TransitionRestriction whose Join and Split
 * share that type. The Split then lists a TransitionRef for each sequence connection from
 * toFromRelationshipArray.
 */
package v.xpdl;

import java.util.Collection;

import app.model.AndType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.Relationship;
import app.model.SequenceConnection;
import app.xml.XmlElement;

public class RouteActivityExporter extends ExporterBase {
	@Override
	protected XmlElement convertElement(ModelElement3 element,
			XmlElement parent, Collection passedElements) {
		XmlElement out = parent.addChild("Activity");
		GatewayFigure from = (GatewayFigure) element;
		if (!isValidId(from.getUserID())) {
			writeChild(from, out);
		}
		out.setAttribute("Id", from.getUserID());

		if (isValidId(from.getNickname())) {
			out.setAttribute("Name", from.getNickname());
		}
		writeDocumentation(out, from);
		out.addChild("Route");

		String join = null;
		String split = null;
		ModelElement3 gateway = from.getGatewayType();
		// Data and event gateways both map to XOR and AND types map to AND; any other or null type
		// leaves join null, so no restrictions are written.
		if (gateway instanceof DataGatewayType) {
			join = split = "XOR";
		} else if (gateway instanceof EventGatewayType) {
			join = split = "XOR";
		} else if (gateway instanceof AndType) {
			join = split = "AND";
		}
		if (join != null) {
			XmlElement restriction = out.addChild("TransitionRestrictions")
					.addChild("TransitionRestriction");
			XmlElement out_join = restriction.addChild("Join");
			out_join.setAttribute("Type", join);
			XmlElement out_split = restriction.addChild("Split");
			out_split.setAttribute("Type", split);

			// outgoing sequence connections are listed under the split
			XmlElement transitionRefs = null;
			app.model.Relationship2[] relationships = from.toFromRelationshipArray();
			int relationships_len = relationships == null ? 0
					: relationships.length;
			for (int i = 0; i < relationships_len; i++) {
				if (relationships[i] instanceof SequenceConnection) {
					SequenceConnection relationship = (SequenceConnection)
							relationships[i];
					// Created at the first sequence connection, so a gateway without any gets a
					// Split with no TransitionRefs child. An AND gateway with two connections
					// yields two TransitionRef entries.
					if (transitionRefs == null)
						transitionRefs = out_split.addChild("TransitionRefs");
					transitionRefs.addChild("TransitionRef").setAttribute(
							"Id", relationship.getUserID());
				}
			}
		}
		return out;
	}
}

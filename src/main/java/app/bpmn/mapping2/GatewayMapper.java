/*
 * Copies gateway settings from an imported element's tagged values onto a GatewayFigure.
 * bindElement first sets the direction code. It then picks a gateway type model name from a table,
 * reusing the figure's current gateway type when its model type matches or creating a new one.
 * Finally it applies the options for complex or event gateways. unbindElement and bindEdge do
 * nothing.
 */
package app.bpmn.mapping2;

import java.util.HashMap;
import java.util.Map;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.AndType;
import app.model.ComplexGatewayType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class GatewayMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		GatewayFigure gf = (GatewayFigure)me;
		String gatewayDirection = el.getTaggedValue("gatewayDirection");
		// Unspecified, Converging, Diverging and Mixed give codes 0 to 3; a missing or other value
		// leaves the direction unchanged.
		if ("Unspecified".equals(gatewayDirection)) {
			gf.setGatewayDirection(0);
		} else if ("Converging".equals(gatewayDirection)) {
			gf.setGatewayDirection(1);
		} else if ("Diverging".equals(gatewayDirection)) {
			gf.setGatewayDirection(2);
		} else if ("Mixed".equals(gatewayDirection)) {
			gf.setGatewayDirection(3);
		}

		String gatewayType = el.getTaggedValue("gatewayType");
		// Without a gatewayType tag the figure's gateway type is left as it is.
		if (gatewayType != null) {
			Map<String,String> types = new HashMap<String,String>();
			types.put("Exclusive", "BPGatewayDataBasedXOR");
			types.put("Complex", "BPGatewayComplex");
			types.put("Inclusive", "BPGatewayOR");
			types.put("Parallel", "BPGatewayAND");
			types.put("Event", "BPGatewayEventBasedXOR");
			
			String mappedGatewayType = types.get(gatewayType);
			if (mappedGatewayType != null) {
				ModelElement3 mappedGatewayElement = gf.getGatewayType();
				// For example, Parallel maps to BPGatewayAND; a current element of any other model
				// type is replaced by a new one.
				if (mappedGatewayElement == null || !mappedGatewayElement.getModelType().equals(mappedGatewayType)) {
					mappedGatewayElement = context.createElement(mappedGatewayType);
					gf.setGatewayType(mappedGatewayElement);
				}
				if (mappedGatewayElement instanceof DataGatewayType) {
					// nothing to do
				} else if (mappedGatewayElement instanceof ComplexGatewayType) {
					ComplexGatewayType cgt = (ComplexGatewayType)mappedGatewayElement;
					// The activation condition is overwritten even when the tag is absent.
					cgt.setActivationCondition(el.getTaggedValue("activationCondition"));
				} else if (mappedGatewayElement instanceof InclusiveGatewayType) {
				} else if (mappedGatewayElement instanceof AndType) {
				} else if (mappedGatewayElement instanceof EventGatewayType) {
					EventGatewayType egt = (EventGatewayType)mappedGatewayElement;

					egt.setInstantiate(el.getBooleanTaggedValue("instantiate", egt.isInstantiate()));
					String eventGatewayType = el.getTaggedValue("eventGatewayType");
					// Exclusive gives 0 and Parallel gives 1; other values leave the event gateway
					// type unchanged.
					if ("Exclusive".equals(eventGatewayType)) {
						egt.setEventGatewayType(0);
					} else if ("Parallel".equals(eventGatewayType)) {
						egt.setEventGatewayType(1);
					}
				}
			} else {
				// An unmapped gatewayType clears the figure's gateway type.
				gf.setGatewayType(null);
			}
		}		
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
	}
	
	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
	}
}

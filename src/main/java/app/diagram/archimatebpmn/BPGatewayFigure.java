/*
 * Maps BPGateway widgets. After the base setup, a GatewayFigure model element gets its gateway
 * type in two passes. The first pass reads the widget key, for AND and OR names. The second pass
 * reads the BpmnGatewayType property and runs later, so it can replace the first pass's type.
 * Last, whatever the model element, the figure is given activity marker 5.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.model.AndType;
import app.model.ComplexGatewayType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.shapes.ActivityFigure;
import v.form.Widget;

public class BPGatewayFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPGateway";
	}
	
	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		super.applyExtras(widget, repository, diagram, element, modelElement, plan);
		if (modelElement instanceof GatewayFigure) {
			GatewayFigure gatewayFigure = (GatewayFigure) modelElement;
			// Keys that name neither AND nor OR leave the gateway type as it was.
			if (widget.matchesKey("AND Gateway") || widget.matchesKey("AND split/join")) {
				gatewayFigure.setGatewayType(repository.createType("BPGatewayAND", false));
			}
			else if (widget.matchesKey("OR Gateway") || widget.matchesKey("OR split/join")) {
				gatewayFigure.setGatewayType(repository.createType("BPGatewayOR", false));
			}				
			// The property pass keeps an existing type that already has the required class, and
			// replaces only a type of another class.
			Object bpmnGatewayType = widget.getProperty("BpmnGatewayType", true);
			// A missing or non-string property skips the whole property pass.
			if (bpmnGatewayType instanceof String) {
				if ("Exclusive".equals(bpmnGatewayType)) {	
					// Exclusive gateways split on BpmnExclusiveType. Data gives a data-based type,
					// and any other value, or none, gives an event-based type.
					if ("Data".equals(widget.getProperty("BpmnExclusiveType", true))) {
						if (!(gatewayFigure.getGatewayType() instanceof DataGatewayType)) {
							gatewayFigure.setGatewayType(
								(DataGatewayType) repository.createType("BPGatewayDataBasedXOR", false));
						}
						else {
							DataGatewayType dataGatewayType = (DataGatewayType) gatewayFigure.getGatewayType();	
						}							
					}
					else {
						EventGatewayType eventGatewayType;
						if (!(gatewayFigure.getGatewayType() instanceof EventGatewayType)) {
							eventGatewayType = 
								(EventGatewayType) repository.createType("BPGatewayEventBasedXOR", false);
							gatewayFigure.setGatewayType(eventGatewayType);
						}
						else {
							eventGatewayType = (EventGatewayType) gatewayFigure.getGatewayType();
						}						
						// The instantiate flag is written on every run, whether the event type was
						// just created or kept.
						eventGatewayType.setInstantiate(widget.isFlag("BpmnInstantiate"));				
					}
				}
				else if ("Inclusive".equals(bpmnGatewayType)) {
					if (!(gatewayFigure.getGatewayType() instanceof InclusiveGatewayType)) {
						gatewayFigure.setGatewayType(repository.createType("BPGatewayOR", false));
					}						
				}
				else if ("Parallel".equals(bpmnGatewayType)) {
					if (!(gatewayFigure.getGatewayType() instanceof AndType)) {
						gatewayFigure.setGatewayType(repository.createType("BPGatewayAND", false));
					}						
				}
				else if ("Complex".equals(bpmnGatewayType)) {
					if (!(gatewayFigure.getGatewayType() instanceof ComplexGatewayType)) {
						gatewayFigure.setGatewayType(repository.createType("BPGatewayComplex", false));
					}						
				}
			} 
		}
		// A figure that is not an ActivityFigure fails this cast. The exception is logged and the
		// method returns normally.
		try {
			ActivityFigure activityFigure = (ActivityFigure) element;
			activityFigure.setMarker(5);
		}
		catch (Exception ex) {
			Logger.logError(ex);
		}
	}
}

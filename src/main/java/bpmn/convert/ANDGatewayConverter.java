/*
 * Imports an AND gateway. The base gateway converter builds the shared gateway figure first, and
 * this class then attaches a BPGatewayAND type element to that figure.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.AndType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ANDGatewayConverter extends GatewayConverter {

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		super.buildElement(importer, parent, parentElement, parentProperty);
		XmlElement xml = getNode();
		// Relies on super.buildElement having set the model, because getModel() is cast to
		// GatewayFigure. The new element is created under the figure's gatewayType role name.
		AndType gateway = (AndType) createModelElement((GatewayFigure)getModel(), "gatewayType", "BPGatewayAND", importer, xml, this);
	}
}

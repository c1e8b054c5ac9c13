/*
 * Extends the general gateway import. After the inherited build has run, it creates a
 * BPGatewayComplex element under the gateway's gatewayType property.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.model.ComplexGatewayType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;

public class ComplexGatewayConverter extends GatewayConverter {

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
        // The inherited build runs first; the cast below expects getModel to return a
        // GatewayFigure afterwards.
        super.buildElement(importer, parentContext, parentModel, parentProperty);
        XmlElement node = getNode();
        GatewayFigure gateway = (GatewayFigure)getModel();

        // gateway type

        ComplexGatewayType gatewayType = (ComplexGatewayType)createModelElement(gateway, "gatewayType", "BPGatewayComplex", importer, node, this);
    }

}

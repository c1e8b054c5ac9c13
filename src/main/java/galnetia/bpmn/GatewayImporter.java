/*
 * Imports a gateway as a BPGateway and sets its gateway type from the Stereotype property.
 * afterResolve maps the stereotype text to a gateway type and replaces the current type only when
 * it differs. For an event-based type it also reads the Instantiate? flag. An unknown stereotype
 * is reported.
 */
package galnetia.bpmn;

import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.util.IdGenerator;
import app.diagram.base.AbstractElement;
import v.saimporter.SaImporter;
import java.util.HashMap;
import java.util.Map;

public class GatewayImporter extends AbstractElementImporter {
    public GatewayImporter() {
        super("BPGateway");
    }

    @Override
    protected void afterResolve(SaImporter importer, AbstractElement parent) {
        String driver = getProperty(getXmlNode(), "Stereotype", null);
        if (driver != null && driver.length() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("OR", "BPGatewayOR");
            map.put("AND", "BPGatewayAND");
            map.put("XOR", "BPGatewayDataBasedXOR");
            map.put("event based", "BPGatewayEventBasedXOR");
            map.put("complex", "BPGatewayComplex");
            // The lookup is exact and case sensitive: "AND" maps to BPGatewayAND, while "and" is
            // reported as unknown.
            String elementType = map.get(driver);
            if (elementType != null) {
                GatewayFigure element = (GatewayFigure) getModel();
                // The Instantiate? flag is read only when a new type is created, so an existing
                // matching type keeps its flag.
                if (element.getGatewayType() == null || !elementType.equals(element.getGatewayType().getModelType())) {
                    ModelElement3 gt = importer.resolveModel(IdGenerator.nextId(), elementType);
                    element.setGatewayType(gt);
                    if (gt instanceof EventGatewayType) {
                        ((EventGatewayType) gt).setInstantiate(getBooleanProperty(getXmlNode(), "Instantiate?", ((EventGatewayType) gt).isInstantiate()));
                    }
                }
            } else {
                importer.reportModelIssue(getModel(), " has unknown stereotype \"" + driver + "\" in SA. Failed to import its Gateway Type.", getXmlNode());
            }
        }
    }
}

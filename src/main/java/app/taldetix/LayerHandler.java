/*
 * Reads four boolean layer flags from model property elements and passes each one to the matching
 * setter on the importer given at construction; nothing is stored on the model, and resetValue
 * does nothing.
 */
package app.taldetix;

import jaltator.chartsync.JaltatorModelImporter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class LayerHandler extends AbstractPropertyHandler {

    private JaltatorModelImporter layerSettings;

    public LayerHandler(JaltatorModelImporter layerSettings) {
        this.layerSettings = layerSettings;
    }

    @Override
    public boolean accepts(String name) {
        return "businessLayer".equals(name)
                || "applicationLayer".equals(name)
                || "technologyLayer".equals(name)
                || "implementationAndMigrationLayer".equals(name);
    }

    @Override
    protected void readValue(ModelElement3 model, String name, XmlElement modelPropElement, DiagramContext context) {
        // An element without a value attribute leaves the importer's flag as it was, rather than
        // setting it to false.
        if (modelPropElement.hasAttribute("value")) {
            boolean value = modelPropElement.getBooleanAttribute("value");
            // These branches repeat the names in accepts; a name accepted there but missing here
            // would be read and then dropped.
            if ("businessLayer".equals(name)) {
                layerSettings.setBusiness(value);
            } else if ("applicationLayer".equals(name)) {
                layerSettings.setApplication(value);
            } else if ("technologyLayer".equals(name)) {
                layerSettings.setTechnology(value);
            } else if ("implementationAndMigrationLayer".equals(name)) {
                layerSettings.setImplementation(value);
            }
        }
    }

    @Override
    protected void resetValue(ModelElement3 model, String name, XmlElement modelPropElement, DiagramContext context) {
        
    }
}

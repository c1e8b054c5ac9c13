/*
 * Renders generalization connectors. onPrepare applies label bounds and then line points. finish
 * either clears the connector target for a missing or deleted model element or links the ends.
 * Both applyPoints and linkEnds get true as their flag, where the association, control flow,
 * lifeline link and message rules pass false.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;

public class GeneralizationRule extends ElementRenderer {

    public GeneralizationRule() {
        super("Generalization");
    }

    protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
        super.onPrepare(importer, loader);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();

        applyLabelBounds(node, connector);

        applyPoints(node, connector, true);
    }

    public void finish(VisualUmlImporter importer) {
        super.finish(importer);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();

        if (connector.getModelElement() == null || connector.getModelElement().isDeleted()) {
            connector.setConnectorTarget((ConnectorTarget) null);
        } else {
            linkEnds(node, connector, importer, true);
        }
    }

}

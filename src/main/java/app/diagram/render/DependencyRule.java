/*
 * Renders dependency connectors and switches the type name to "Realization" when the referenced
 * model name resolves to that value. onPrepare applies label bounds before line points. finish
 * clears the target for a missing or deleted model element, and otherwise links the ends.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.connector.Realization;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;

public class DependencyRule extends ElementRenderer {

    public DependencyRule() {
        super("Dependency");
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
        String refName = resolveModelName(node, importer);
        if ("Realization".equals(refName)) {
            setTypeName("Realization");
        }
        return super.accepts(node, handler, importer);
    }

    protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
        super.onPrepare(importer, loader);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();

        applyLabelBounds(node, connector);

        // The flag for applyPoints and linkEnds is true only when the presentation is a
        // Realization, which gives realizations the same value the generalization rule always
        // passes.
        applyPoints(node, connector, (Object)connector instanceof Realization);
    }

    public void finish(VisualUmlImporter importer) {
        super.finish(importer);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();
        if (connector.getModelElement() == null || connector.getModelElement().isDeleted()) {
            connector.setConnectorTarget((ConnectorTarget) null);
        } else {
            linkEnds(node, connector, importer, (Object)connector instanceof Realization);
        }
    }

}

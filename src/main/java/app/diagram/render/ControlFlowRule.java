/*
 * Renders control flow connectors and switches the type name to "ObjectFlow" when the referenced
 * model name resolves to that value. onPrepare applies the line points and then the label bounds
 * from the XML node. finish clears the connector target when the model element is missing or
 * deleted, and otherwise links the connector's ends.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;

public class ControlFlowRule extends ElementRenderer {

    public ControlFlowRule() {
        super("ControlFlow");
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
        String refName = resolveModelName(node, importer);
        if ("ObjectFlow".equals(refName)) {
            setTypeName("ObjectFlow");
        }
        return super.accepts(node, handler, importer);
    }

    protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
        super.onPrepare(importer, loader);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();

        // The false passed here matches the flag that finish passes to linkEnds.
        applyPoints(node, connector, false);
        applyLabelBounds(node, connector);
    }

    public void finish(VisualUmlImporter importer) {
        super.finish(importer);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();
        if (connector.getModelElement() == null || connector.getModelElement().isDeleted()) {
            connector.setConnectorTarget((ConnectorTarget) null);
        } else {
            linkEnds(node, connector, importer, false);
        }
    }

}

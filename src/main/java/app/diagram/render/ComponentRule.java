/*
 * Handles "Component" elements. When the referenced model name resolves to
 * "InstanceSpecification", it switches the type name to that value before the base acceptance
 * check is called.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

public class ComponentRule extends ElementRenderer {

    public ComponentRule() {
        super("Component");
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
        String refName = resolveModelName(node, importer);
        if ("InstanceSpecification".equals(refName)) {
            setTypeName("InstanceSpecification");
        }
        return super.accepts(node, handler, importer);
    }
}

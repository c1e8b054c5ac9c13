/*
 * Handles elements registered as "Collaboration2". When the referenced model name resolves to
 * "CollaborationOccurrence", it switches the type name to that value before the base acceptance
 * check is called.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

public class CollaborationOccurrenceRule extends ElementRenderer {

    public CollaborationOccurrenceRule() {
        super("Collaboration2");
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
        String refName = resolveModelName(node, importer);
        if ("CollaborationOccurrence".equals(refName)) {
            setTypeName("CollaborationOccurrence");
        }
        return super.accepts(node, handler, importer);
    }
}

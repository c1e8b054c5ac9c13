package cyrevik.importer;

import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;
import xmi.behavior.ClassImporter;

/**
 * Adds no behaviour yet to ClassImporter; the MultiConnectorView branch is empty.
 */
public class MultiConnectorViewImporter extends ClassImporter {

    @Override
    protected void onHandlerAdded(DiagramElementBuilder elementBuilder) {
        super.onHandlerAdded(elementBuilder);

        XmlElement node = elementBuilder.getNode();
        // Nodes without an elementClass attribute do not match.
        if ("MultiConnectorView".equals(node.getAttribute("elementClass"))) {
            //multi-connector views get no extra handling
        }
    }
}

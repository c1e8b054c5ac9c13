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
        // Throws NullPointerException if the node has no elementClass attribute.
        if (node.getAttribute("elementClass").equals("MultiConnectorView")) {
            //multi-connector views get no extra handling
        }
    }
}

/*
 * Reuses PseudoStateHandler to write the node, then retypes it as uml:ConditionalNode without a
 * kind attribute. Each child from getChildren is nested under a tag picked by its kind and written
 * through exportOwnedElement. A null child array writes no children.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app2.model.StructuredGroupElement;
import app.xml.XmlElement;
import uml.xmi.export.PseudoStateHandler;

public class ConditionalNodeExporter extends PseudoStateHandler {
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
        super.exportProperties(element, xmlElement, context);

        // kind is removed whatever value the superclass wrote, unlike the final and fork
        // exporters, which test it first.
        xmlElement.removeAttribute("kind");
        xmlElement.setAttribute("xmi:type", "uml:ConditionalNode");

        /* Export children nodes */
        ModelElement3[] interiorElements = context.getChildren(element);
        int interiorCount = (interiorElements == null) ? 0 : interiorElements.length;
        for (int i = 0; i < interiorCount; i++) {
            ModelElement3 interior = interiorElements[i];
            // This initial value is always overwritten by one of the branches below.
            String xmlName = "ownedComment";
            /* Differentiate edges and other elements */
            if (interior instanceof ModelRelationship) {
                xmlName = "edge";
            } else if (interior instanceof NoteElement) {
                xmlName = "ownedComment";
            } else if (interior instanceof StructuredGroupElement) {
                xmlName = "group";
            } else {
                xmlName = "node";
            }
            XmlElement child = xmlElement.addChild(xmlName);
            exportOwnedElement(interior, child, context);
        }
    }

    /**
     * Returns false for this node type: a conditional node is no pseudostate kind, and is not
     * reported as unsupported.
     */
    @Override
    protected boolean reportUnsupported() {
        return false;
    }
}

/*
 * Overrides writeRoles to emit each child of the element, as the export context lists it, as a
 * nested XML node, handing the writing to the inherited exportOwnedElement. Children are visited
 * in the order getChildren returns them, and a null array writes nothing.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app2.model.CollaborationUseElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.CollaborationWriter;

public class CollaborationUseExporter extends CollaborationWriter{
    @Override
    protected void writeRoles(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
    ModelElement3[] children = exportContext.getChildren(modelElement2);
    int childCount = (children == null) ? 0 : children.length;
    for (int i = 0; i < childCount; i++) {
        ModelElement3 child = children[i];
        // Collaboration uses are written without xmi:type; every other child gets an
        // ownedAttribute node.
        if (child instanceof CollaborationUseElement){
            XmlElement collaborationUse = xmlElement.addChild("collaborationUse");
            super.exportOwnedElement(child, collaborationUse, exportContext);
            // xmi:type is removed only after exportOwnedElement returns, so any type it set is
            // discarded for collaborationUse nodes.
            collaborationUse.removeAttribute("xmi:type");
        }else{
            XmlElement ownedAttributeElement = xmlElement.addChild("ownedAttribute");
            super.exportOwnedElement(child, ownedAttributeElement, exportContext);
        }
    }
}
}

/*
 * Import handler that copies an optional rotated flag from the XML onto a named node; finishImport
 * does nothing.
 */
package app.diagram.swimlane;

import app.model.CallBehaviorProvider;
import app.diagram.DiagramElement;
import app.shape.NamedNode;
import app.xmi.ModelXmiNames;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.diagram12.DiagramElementBuilder;
import xmi.diagram2.ModelDiagramImporter;

public class RotationHandler  implements CallBehaviorProvider, ModelXmiNames, ElementCodec {
    /**
     * Reads the optional "rotated" child and applies it to the node.
     */
    public void importElement(DiagramElement element, XmlElement xmlElement, DiagramContext context, DiagramElementBuilder builder) {
        // Only the first child named rotated is read; without it the node's rotation stays as it
        // was.
        XmlElement rotatedElem = xmlElement.getChild("rotated",0);
        if (rotatedElem != null) {
            // The builder must be a ModelDiagramImporter and the element must be a NamedNode,
            // because both casts are unchecked.
            boolean rotated = ((ModelDiagramImporter)builder).getBooleanAttribute(rotatedElem,false);
            ((NamedNode)element).setRotated(rotated);
        }

    }

    public void finishImport(DiagramElement modelObject, DiagramContext context,
                                  XmlElement node) {
    }
}

/*
 * Import handler that sets the orientation of an orientable shape from the text of the shape's XML
 * "type" child; finishImport does nothing.
 */
package app.diagram.swimlane;

import app.model.ElementHandler;
import app.diagram.DiagramElement;
import app.shape.OrientableShape;
import app.xmi.ModelXmiNames;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.melvobex.XmiFormatUtils;
import app.diagram12.DiagramElementBuilder;

public class OrientationHandler  implements ElementHandler, ModelXmiNames, ElementCodec {
    /**
     * When set this element to a OrientableShape and set its orientation.
     */
    public void importElement(DiagramElement element, XmlElement xmlElement, DiagramContext context, DiagramElementBuilder builder) {
        // Other element kinds are left untouched.
        if (element instanceof OrientableShape) {
            String orientation = XmiFormatUtils.childText(xmlElement,"type");
            // HORIZONTAL maps to 0x01 and VERTICAL to 0x00; any other text, including null, keeps
            // the current orientation, since the literal is on the left of equals.
            if ("HORIZONTAL".equals(orientation)) {
                ((OrientableShape)element).setOrientation(0x01);
            }
            else if ("VERTICAL".equals(orientation)) {
                ((OrientableShape)element).setOrientation(0x00);
            }
        }
    }

    public void finishImport(DiagramElement element, DiagramContext context,
                                  XmlElement node) {
    }
}

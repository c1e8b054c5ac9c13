/*
 * Sets the orientation of imported shapes that support it, based on their proportions. A shape
 * wider than it is tall gets orientation 1; any other shape gets 0. The completion callback does
 * nothing.
 */
package importer.postprocess;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.diagram.serial.ElementCodec;
import app.shape.OrientableShape;
import app.xmi.DiagramElementMarker;
import app.xml.XmlElement;

public class OrientationPostProcessor implements DiagramElementMarker, ElementCodec {
    public void adjustOrientation(DiagramElement element, XmlElement xmlElement, DiagramContext context, DiagramElementBuilder builder) {
        if (element instanceof OrientableShape) {
            OrientableShape shape = (OrientableShape) element;
            // Example: a 200 by 80 shape gives 1. An 80 by 80 square gives 0, because the
            // comparison is strict.
            if (shape.getWidth() > shape.getHeight()) {
                shape.setOrientation(1);
            }
            else {
                shape.setOrientation(0);
            }
        }
    }

    public void onComplete(DiagramElement element, DiagramContext context, XmlElement xmlElement) {
    }
}

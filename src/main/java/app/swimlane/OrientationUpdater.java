/*
 * Sets the orientation of an OrientableShape from its size after it is loaded: 0 when its height
 * is at least its width, 1 when it is wider than tall. A 100 by 100 shape therefore gets 0, and a
 * shape 120 wide and 80 high gets 1. Any other element is left as it is.
 */
package app.swimlane;

import app.shape.OrientableShape;
import app.diagram.DiagramElement;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

//######################################################################
//
// Determines the orientation of an orientable shape from its size.
//
//######################################################################

public class OrientationUpdater implements ElementCodec {
    /**
     * No work is needed before loading.
     */
    public void prepare(DiagramElement element, XmlElement xmlPackage, DiagramContext diagramContext, DiagramElementBuilder builder) {
    }

    public void postProcess(DiagramElement element, DiagramContext context, XmlElement adapter) {
        // Is it an orientable shape ?

        if (element instanceof OrientableShape) {
            // Determine the orientation:

            if (element.getHeight() >= element.getWidth())
                ((OrientableShape)element).setOrientation(0);
            else
                ((OrientableShape)element).setOrientation(1);
        }
    }
}

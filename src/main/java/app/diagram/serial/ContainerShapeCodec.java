/*
 * Extends the shape serializer so that a container shape also writes and reads its shape and then
 * its transform, after the base class has handled the fields it covers.
 */
package app.diagram.serial;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app.view.ContainerShape;
import app.xml.XmlElement;

public class ContainerShapeCodec extends ShapeSerializer {
    @Override
    public void writeTo(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        super.writeTo(el, elNode, exportContext);

        // Casting through Object compiles even when the compiler cannot relate the two types; if
        // el is not a ContainerShape at run time, the cast still throws ClassCastException.
        ContainerShape container = (ContainerShape) (Object) el;
        writeShape(elNode, container.getShape());
        writeTransform(elNode, container.getTransform());
    }

    @Override
    public void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        super.readFrom(el, elNode, diagramContext, diagramElementBuilder);

        ContainerShape container = (ContainerShape) (Object) el;
        container.setShape(readShape(elNode));
        container.setTransform(readTransform(elNode));
    }
}

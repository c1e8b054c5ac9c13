/*
 * Builds the annotatedElement attribute one element at a time: calling writeAnnotatedElementRef
 * for ids x1 and then x2 leaves annotatedElement="x1 x2", and a missing attribute starts the list
 * without a leading space.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.CommentWriter;

public class CommentAnnotationExporter extends CommentWriter {

    @Override
    protected void writeAnnotatedElementRef(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
        String oldValue = xmlElement.getAttribute("annotatedElement", null);
        if (oldValue == null) {
            xmlElement.setAttribute("annotatedElement", context.getElementId(element));
        } else {
            xmlElement.setAttribute("annotatedElement", oldValue + " " + context.getElementId(element));
        }
    }


}

/*
 * After ExceptionHandlerWriter writes the handler, every exceptionType child it produced is
 * removed. The list is then written again by XmiValues.writeXmiTypes from the handler's exception
 * types.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.xmi.util2.XmiValues;
import app.model.ExceptionHandlerElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import uml.xmi.export.ExceptionHandlerWriter;

public class ExceptionTypeExporter extends ExceptionHandlerWriter {

    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
        ExceptionHandlerElement handler = (ExceptionHandlerElement) modelElement2;
        // Children are copied into a list first, so detaching never happens while the iterator
        // from getChildren is being read.
        Collection c = new ArrayList();
        Iterator i = xmlElement.getChildren("exceptionType");
        while (i.hasNext())
            c.add(i.next());

        XmlElement xmlChild;
        // The loop's update clause detaches each child right after it is read.
        for (Iterator childIter = c.iterator(); childIter.hasNext(); xmlElement.detach(xmlChild))
            xmlChild = (XmlElement) childIter.next();

        XmiValues.writeXmiTypes(xmlElement, "exceptionType", handler.getExceptionTypes(), handler, exportContext);
    }
}

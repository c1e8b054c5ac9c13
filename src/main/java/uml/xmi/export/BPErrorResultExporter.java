/*
 * Writes an ErrorResult as a BPErrorResult XMI node. The id, type and name go on the node itself,
 * and the error code goes into an errorCode child with a value attribute under xmi:Extension.
 * PropertyExporter then writes the remaining properties into that extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.ErrorResult;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPErrorResultExporter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        ErrorResult result = (ErrorResult) element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(result));
        node.setAttribute("xmi:type", "BPErrorResult");
        XmiPropertyIo.exportName(result, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        String errCode = result.getErrorCode();
        // A null error code writes no child, but 'errorCode' is still added to exportedProps
        // whichever branch runs.
        if ( errCode != null ) {
            XmlElement temp = ext.addChild("errorCode");
            temp.setAttribute("value", errCode);
        }
        exportedProps.add("errorCode");
        PropertyExporter.exportProperties(ext, result, context, exportedProps);
    }
}

/*
 * Writes an ErrorTrigger as a BPErrorTrigger XMI node. The id, type and name go on the node, and
 * the trigger's error code goes into an errorCode value child under xmi:Extension.
 * PropertyExporter then writes the remaining properties into that same extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.ErrorTrigger;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPErrorTriggerExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        ErrorTrigger trigger = (ErrorTrigger) element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(trigger));
        node.setAttribute("xmi:type", "BPErrorTrigger");
        XmiPropertyIo.exportName(trigger, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        String errCode = trigger.getErrorCode();
        // When the error code is null, no errorCode child is written, yet its name is recorded as
        // exported all the same.
        if ( errCode != null ) {
            XmlElement temp = ext.addChild("errorCode");
            temp.setAttribute("value", errCode);
        }
        exportedProps.add("errorCode");
        PropertyExporter.exportProperties(ext, trigger, context, exportedProps);        
    }
}

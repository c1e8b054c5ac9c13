/*
 * Writes a ReusableSubProcess as a BPIndependentSubProcess XMI node. After the id, type and name,
 * it adds under xmi:Extension an idref to the referenced Activity, the input and output property
 * associations, and a bpmnId child for the user ID. PropertyExporter then writes what remains into
 * the same extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Activity;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ReusableSubProcess;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPIndependentSubProcessExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        ReusableSubProcess process = (ReusableSubProcess)element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(process));
        node.setAttribute("xmi:type", "BPIndependentSubProcess");
        XmiPropertyIo.exportName(process, node);
        // "name" is added to exportedProps here, so the generic exporter does not write the name
        // again.
        exportedProps.add("name");
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        Activity activity = process.getProcessRef();
        // The process reference is written only as an idref. A null reference writes nothing,
        // though 'processRef' is still recorded.
        if ( activity != null ) {
            XmlElement temp = ext.addChild("processRef");
            temp.setAttribute("idref", context.getElementId(activity));
        } 
        exportedProps.add("processRef");
        ActivityWriter.writeElementAssociation(process, "inputProperties", ext, "inputProperties", context, this);
        exportedProps.add("inputProperties");
        
        ActivityWriter.writeElementAssociation(process, "outputProperties", ext, "outputProperties", context, this);
        exportedProps.add("outputProperties");
        
        String id = process.getUserID();
        if ( id != null ) {
            // getOrCreateExtension finds the xmi:Extension child created earlier, so ext still
            // points to the same element; the extender attribute is set again.
            ext = XmiPropertyWriter.getOrCreateExtension(node);
            XmlElement temp = ext.addChild("bpmnId");
            temp.setAttribute("value", id);
        }
        // The name is recorded as userID, although the child written above is named bpmnId.
        exportedProps.add("userID");
        
        PropertyExporter.exportProperties(ext, process, context, exportedProps);
    }
}

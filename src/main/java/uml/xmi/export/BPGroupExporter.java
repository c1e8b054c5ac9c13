/*
 * Writes an IdentifiedResource as a BPGroup XMI node with its id, type and name. Its user ID goes
 * into a bpmnId child under xmi:Extension. PropertyExporter then writes the remaining properties
 * into that extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Declarable;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGroupExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        IdentifiedResource group = (IdentifiedResource) element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(group));
        node.setAttribute("xmi:type", "BPGroup");
        XmiPropertyIo.exportName(group, node);
        exportedProps.add("name");
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        
        String id = group.getUserID();
        // The XML child is named bpmnId, while the name recorded as exported is 'userID'. A null
        // ID writes no child but is still recorded.
        if ( id != null ) {
            XmlElement temp = ext.addChild("bpmnId");
            temp.setAttribute("value", id);
        }
        exportedProps.add("userID");
        
        PropertyExporter.exportProperties(ext, group, context, exportedProps);
    }
}

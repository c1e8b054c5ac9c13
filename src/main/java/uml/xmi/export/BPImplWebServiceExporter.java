/*
 * Writes a ServiceTask as a BPImplWebService XMI node, with the id, type and name on the node.
 * Under xmi:Extension it writes the participant as an idref and the interface and operation as
 * value children. PropertyExporter then exports the remaining properties there.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Declarable;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.model.ServiceTask;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPImplWebServiceExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        ServiceTask task = (ServiceTask)element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(task));
        node.setAttribute("xmi:type", "BPImplWebService");
        XmiPropertyIo.exportName(task, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        FlowNode participant = task.getParticipant();
        // Each of the three optional children is skipped when its getter returns null. Its
        // property name is still added to exportedProps in every case, so participant, interface
        // and operation are always recorded.
        if ( participant != null ) {
            XmlElement temp = ext.addChild("participant");
            temp.setAttribute("idref", context.getElementId(participant));
        }
        exportedProps.add("participant");
        
        // The interface and operation strings are copied into value attributes as they are
        // returned.
        String intf = task.getInterface();
        if ( intf != null ) {
            XmlElement temp = ext.addChild("interface");
            temp.setAttribute("value", intf);
        }
        exportedProps.add("interface");
        
        String op = task.getOperation();
        if ( op != null ) {
            XmlElement temp = ext.addChild("operation");
            temp.setAttribute("value", op);
        }
        exportedProps.add("operation");
        
        PropertyExporter.exportProperties(ext, task, context, exportedProps);
    }
}

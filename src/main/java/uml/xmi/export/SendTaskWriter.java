/*
 * Exports a SendTask as a "BPSendTask" element: id, type, name, the shared implementation block
 * and an idref to the sent message. Any remaining properties follow through PropertyExporter. It
 * matches ReceiveTaskWriter, except that no instantiate flag is written.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.SendTask;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class SendTaskWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        SendTask task = (SendTask)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(task));
        element.setAttribute("xmi:type", "BPSendTask");
        XmiPropertyIo.exportName(task, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        // The implementation is written before the message, so its node precedes "message" in the
        // extension.
        ActivityWriter.writeImplementation(task, element, context, this, unused);
        Message2 message = task.getMessage();
        if (message != null) extensionElement.addChild("message").setAttribute("idref", context.getElementId(message));
        unused.add("message");
        PropertyExporter.exportProperties(extensionElement, task, context, unused);
    }
}

/*
 * Exports a ServiceTask2 as a "BPServiceTask" element with the shared implementation block, the
 * instantiate flag, and idrefs to an incoming and an outgoing message. Each message reference is
 * optional and written only when set, while the flag is always written. All of the names are
 * recorded as handled before PropertyExporter writes the rest.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ServiceTask2;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ServiceTaskWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        ServiceTask2 task = (ServiceTask2)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(task));
        element.setAttribute("xmi:type", "BPServiceTask");
        XmiPropertyIo.exportName(task, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        ActivityWriter.writeImplementation(task, element, context, this, unused);
        boolean instantiate = task.isInstantiate();
        // Written unconditionally, so a false value appears in the output.
        extensionElement.addChild("instantiate").setAttribute("value", instantiate);
        unused.add("instantiate");
        Message2 inMessage = task.getInMessage();
        // The two messages are independent: a task with only an outgoing message gets just
        // "outMessage".
        if (inMessage != null) extensionElement.addChild("inMessage").setAttribute("idref", context.getElementId(inMessage));
        unused.add("inMessage");
        Message2 outMessage = task.getOutMessage();
        if (outMessage != null) extensionElement.addChild("outMessage").setAttribute("idref", context.getElementId(outMessage));
        unused.add("outMessage");
        PropertyExporter.exportProperties(extensionElement, task, context, unused);
    }
}

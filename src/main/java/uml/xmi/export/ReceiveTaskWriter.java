/*
 * Exports a ReceiveTask as a "BPReceiveTask" element. It writes the id, type and name, then the
 * shared implementation block from ActivityWriter, a reference to the received message by its
 * element id, and the instantiate flag. The leftover properties then go to PropertyExporter with
 * the set of names already written.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ReceiveTask;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ReceiveTaskWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        ReceiveTask task = (ReceiveTask)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(task));
        element.setAttribute("xmi:type", "BPReceiveTask");
        XmiPropertyIo.exportName(task, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        // Passes this writer, so the implementation composite is nested through this exporter.
        ActivityWriter.writeImplementation(task, element, context, this, unused);
        Message2 message = task.getMessage();
        // The message is referenced by id rather than exported inline, and it is skipped when
        // null.
        if (message != null) extensionElement.addChild("message").setAttribute("idref", context.getElementId(message));
        unused.add("message");
        boolean instantiate = task.isInstantiate();
        extensionElement.addChild("instantiate").setAttribute("value", instantiate);
        unused.add("instantiate");
        PropertyExporter.exportProperties(extensionElement, task, context, unused);
    }
}

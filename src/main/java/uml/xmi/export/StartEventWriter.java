/*
 * Exports a StartEvent as a "BPStartEvent" element. After the id and name, it writes identity,
 * categories and assignments through ActivityWriter.writeAssignments. It then nests the trigger in
 * a child named by the trigger's id under a "trigger" node, and passes the rest to
 * PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.StartEvent;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class StartEventWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        StartEvent startEvent = (StartEvent)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(startEvent));
        element.setAttribute("xmi:type", "BPStartEvent");
        XmiPropertyIo.exportName(startEvent, element);
        unused.add("name");
        final XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        // Uses writeAssignments rather than writeActivityBody, so none of the loop, status or
        // procedure fields are written for events.
        ActivityWriter.writeAssignments(startEvent, element, context, this, unused);
        ModelElement3 trigger = startEvent.getTrigger();
        if (trigger != null)
            exportNestedElement(trigger, extensionElement.addChild("trigger").addChild(context.getIdOf(trigger)), context);
        unused.add("trigger");
        PropertyExporter.exportProperties(extensionElement, startEvent, context, unused);
    }
}

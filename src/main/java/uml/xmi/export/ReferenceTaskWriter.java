/*
 * Exports a ReferenceTask as a "BPReferenceTask" element and records the referenced task only as
 * an idref under "taskRef", never exporting that task inline. The rest of the properties go
 * through PropertyExporter together with the names already handled.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ReferenceTask;
import app.model.Task;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ReferenceTaskWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        ReferenceTask task = (ReferenceTask)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(task));
        element.setAttribute("xmi:type", "BPReferenceTask");
        XmiPropertyIo.exportName(task, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        Task subTask = task.getTask();
        // A missing task leaves the node out, while "taskRef" still counts as handled.
        if (subTask != null) extensionElement.addChild("taskRef").setAttribute("idref", context.getElementId(subTask));
        unused.add("taskRef");
        PropertyExporter.exportProperties(extensionElement, task, context, unused);
    }
}

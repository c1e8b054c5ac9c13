/*
 * Exports a ScriptTask as a "BPScriptTask" element. It adds the script text and its format to the
 * XMI extension, each only when present, and then passes the rest to PropertyExporter. Unlike most
 * writers here, it does not implement Declarable.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ScriptTask;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ScriptTaskWriter extends ModelElementExporter {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        ScriptTask scriptTask = (ScriptTask)elementIn;
        Collection<String> unused = new HashSet();
        // The id and name are taken from elementIn, the same object as the cast scriptTask.
        element.setAttribute("xmi:id", context.getElementId(elementIn));
        element.setAttribute("xmi:type", "BPScriptTask");
        XmiPropertyIo.exportName(elementIn, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        String script = scriptTask.getScript();
        // Each string is written only when non-null, so a task with a script but no format gets
        // just the "script" node.
        if (script != null) extensionElement.addChild("script").setAttribute("value", script);
        unused.add("script");
        String scriptFormat = scriptTask.getScriptFormat();
        if (scriptFormat != null) extensionElement.addChild("scriptFormat").setAttribute("value", scriptFormat);
        unused.add("scriptFormat");
        PropertyExporter.exportProperties(extensionElement, scriptTask, context, unused);
    }
}

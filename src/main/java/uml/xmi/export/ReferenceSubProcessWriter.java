/*
 * Exports a CallReference as a "BPReferenceSubProcess" element whose extension points at the
 * called sub-process through an idref built from the context's element id. Only the reference is
 * written here; the sub-process itself is not exported. Leftover properties follow through
 * PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Activity;
import app.model.CallReference;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ReferenceSubProcessWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        CallReference process = (CallReference)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(process));
        element.setAttribute("xmi:type", "BPReferenceSubProcess");
        XmiPropertyIo.exportName(process, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        Activity subProcess = process.getSubProcess();
        // With no sub-process, no "subProcessRef" node is written, yet the name is still recorded
        // as handled on the next line.
        if (subProcess != null) extensionElement.addChild("subProcessRef").setAttribute("idref", context.getElementId(subProcess));
        unused.add("subProcessRef");
        PropertyExporter.exportProperties(extensionElement, process, context, unused);
    }
}

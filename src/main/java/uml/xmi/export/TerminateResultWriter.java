/*
 * Exports a TerminateResult as a "BPTerminateResult" element, setting only its id, type and name
 * directly. Every other property is written into the XMI extension by PropertyExporter, which is
 * told that "name" is already handled.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.TerminateResult;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TerminateResultWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        TerminateResult result = (TerminateResult)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(result));
        element.setAttribute("xmi:type", "BPTerminateResult");
        XmiPropertyIo.exportName(result, element);
        unused.add("name");
        // The extension is requested at this point even when PropertyExporter ends up writing
        // nothing into it.
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(element), result, context, unused);
    }
}

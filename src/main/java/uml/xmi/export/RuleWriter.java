/*
 * Exports a Rule as a "BPRule" element, writing the id, type and name itself. All other properties
 * are left to PropertyExporter, with only "name" marked as handled.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Rule;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class RuleWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        Rule rule = (Rule)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(rule));
        element.setAttribute("xmi:type", "BPRule");
        XmiPropertyIo.exportName(rule, element);
        unused.add("name");
        // The extension is fetched inline, since nothing else is written to it here.
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(element), rule, context, unused);
    }
}

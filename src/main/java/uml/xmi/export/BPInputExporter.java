/*
 * Writes an InputSetEntry as a BPInput XMI node with its id, type and name.
 * ActivityWriter.writeElementValue writes its inputs property under xmi:Extension.
 * PropertyExporter then exports the other properties into that extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Declarable;
import app.model.InputSetEntry;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPInputExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        InputSetEntry input = (InputSetEntry) element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(input));
        node.setAttribute("xmi:type", "BPInput");
        XmiPropertyIo.exportName(input, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        // writeElementValue takes neither the context nor this exporter, unlike the
        // writeElementAssociation calls in the gateway exporters.
        ActivityWriter.writeElementValue(input, "inputs", ext, "inputs");
        exportedProps.add("inputs");
        
        PropertyExporter.exportProperties(ext, input, context, exportedProps);
    }
}

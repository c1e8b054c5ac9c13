/*
 * Exports a ProcessProperty as a "BPProperty" element. It writes the id, the name, an optional
 * type and the correlation flag under the XMI extension. It then hands the remaining properties
 * and the set of handled names to PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ProcessProperty;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class PropertyWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        ProcessProperty property = (ProcessProperty)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(property));
        element.setAttribute("xmi:type", "BPProperty");
        XmiPropertyIo.exportName(property, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        String type = property.getType();
        // A null type writes no node, but "type" is still recorded as handled.
        if (type != null) extensionElement.addChild("type").setAttribute("value", type);
        unused.add("type");
        // Correlation is written unconditionally, unlike the type.
        extensionElement.addChild("correlation").setAttribute("value", property.getCorrelation());
        unused.add("correlation");
        PropertyExporter.exportProperties(extensionElement, property, context, unused);
    }
}

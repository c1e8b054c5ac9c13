/*
 * Exports a Role2 as a "BPRole" element, setting only its id, type and name directly. Every other
 * property is left to PropertyExporter, which receives a handled-names set holding just "name".
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Role2;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class RoleWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        Role2 role = (Role2)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(role));
        element.setAttribute("xmi:type", "BPRole");
        XmiPropertyIo.exportName(role, element);
        unused.add("name");
        // The extension is requested here even when PropertyExporter adds nothing to it.
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(element), role, context, unused);
    }
}

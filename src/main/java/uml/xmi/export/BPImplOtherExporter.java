/*
 * Writes an OtherType element as an XMI node, setting its id, type and name directly. Its other
 * properties go to PropertyExporter, which writes them into the node's xmi:Extension child. Only
 * 'name' is recorded as already written.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.OtherType;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPImplOtherExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        OtherType type = (OtherType) element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(type));
        node.setAttribute("xmi:type", "BPImpltOther");
        XmiPropertyIo.exportName(type, node);
        exportedProps.add("name");
        
        // The extension child is created here before PropertyExporter runs, so it exists even if
        // nothing is added to it.
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(node), type, context, exportedProps);
    }
}

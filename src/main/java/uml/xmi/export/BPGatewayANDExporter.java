/*
 * Writes an AndType element as a BPGatewayAND XMI node with its id, type and name.
 * ActivityWriter.writeElementAssociation writes its gates association under xmi:Extension.
 * PropertyExporter then exports the remaining properties into that same extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.AndType;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGatewayANDExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        AndType gateway = (AndType)element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(gateway));
        node.setAttribute("xmi:type", "BPGatewayAND");
        XmiPropertyIo.exportName(gateway, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        // The model association and the XML child are both named 'gates', and this exporter
        // instance is passed along with the context.
        ActivityWriter.writeElementAssociation(gateway, "gates", ext, "gates", context, this);
        exportedProps.add("gates");
        
        PropertyExporter.exportProperties(ext, gateway, context, exportedProps);
    }
}

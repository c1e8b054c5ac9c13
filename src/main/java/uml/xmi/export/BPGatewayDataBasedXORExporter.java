/*
 * Writes a DataGatewayType as a BPGatewayDataBasedXOR XMI node with its id, type, name and gates
 * association. It then nests the default gate as a full element rather than a reference.
 * PropertyExporter writes the remaining properties under the same xmi:Extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app2.model.BPGate;
import app.model.Declarable;
import app.model.DataGatewayType;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGatewayDataBasedXORExporter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        DataGatewayType gateway = (DataGatewayType)element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(gateway));
        node.setAttribute("xmi:type", "BPGatewayDataBasedXOR");
        XmiPropertyIo.exportName(gateway, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        ActivityWriter.writeElementAssociation(gateway, "gates", ext, "gates", context, this);
        exportedProps.add("gates");
        
        BPGate defGate = gateway.getDefaultGate();
        // The default gate is exported inline. A defaultGate child holds a child named by
        // context.getIdOf(defGate), and exportNestedElement writes the gate itself into it. With
        // no default gate, the property is only recorded.
        if ( defGate != null  ) {
            XmlElement temp = ext.addChild("defaultGate");
            exportNestedElement(defGate, temp.addChild(context.getIdOf(defGate)), context);
        }
        
        exportedProps.add("defaultGate");
        PropertyExporter.exportProperties(ext, gateway, context, exportedProps);
    }

}

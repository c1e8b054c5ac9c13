/*
 * Writes an EventGatewayType as a BPGatewayEventBasedXOR XMI node with its id, type and name.
 * Under xmi:Extension it writes the gates association and an instantiate child. PropertyExporter
 * then writes the remaining properties into that extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Declarable;
import app.model.EventGatewayType;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGatewayEventBasedXORExporter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        EventGatewayType gateway = (EventGatewayType)element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(gateway));
        node.setAttribute("xmi:type", "BPGatewayEventBasedXOR");
        XmiPropertyIo.exportName(gateway, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        ActivityWriter.writeElementAssociation(gateway, "gates", ext, "gates", context, this);
        exportedProps.add("gates");
        
        // The instantiate child is written with no condition, always carrying whatever
        // getInstantiate returns as its value attribute.
        XmlElement temp = ext.addChild("instantiate");
        temp.setAttribute("value", gateway.getInstantiate());
        
        exportedProps.add("instantiate");
        PropertyExporter.exportProperties(ext, gateway, context, exportedProps);
    }

}

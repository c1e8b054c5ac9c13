/*
 * Writes a GatewayFigure as a BPGateway XMI node. After the id, type and name,
 * ActivityWriter.writeAssignments handles the assignments. The gateway's type element is then
 * nested inline under a gatewayType child of xmi:Extension, before PropertyExporter writes the
 * rest.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Declarable;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGatewayExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        GatewayFigure gateway = (GatewayFigure) element;
        
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(gateway));
        node.setAttribute("xmi:type", "BPGateway");
        XmiPropertyIo.exportName(gateway, node);
        exportedProps.add("name");
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        
        // This call gets the node itself rather than the extension, plus the exportedProps set
        // directly; no name is added here after it.
        ActivityWriter.writeAssignments(gateway, node, context, this, exportedProps);
        
        ModelElement3 gatewayType = gateway.getGatewayType();
        // The gateway type is written inline by exportNestedElement into a child named by
        // context.getIdOf. When the type is null, only its name is recorded.
        if ( gatewayType != null  ) {
            XmlElement temp = ext.addChild("gatewayType");
            exportNestedElement(gatewayType, temp.addChild(context.getIdOf(gatewayType)), context);
        }
        
        exportedProps.add("gatewayType");
        PropertyExporter.exportProperties(ext, gateway, context, exportedProps);
    }
}

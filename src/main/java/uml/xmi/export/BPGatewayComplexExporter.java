/*
 * Writes a ComplexGatewayType as a BPGatewayComplex XMI node. After the id, type and name, it
 * writes the gates association and then the incoming and outgoing condition strings as value
 * children. All of these go under xmi:Extension, and PropertyExporter finally writes the remaining
 * properties there.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.ComplexGatewayType;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPGatewayComplexExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        ComplexGatewayType gateway = (ComplexGatewayType) element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(gateway));
        node.setAttribute("xmi:type", "BPGatewayComplex");
        XmiPropertyIo.exportName(gateway, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        ActivityWriter.writeElementAssociation(gateway, "gates", ext, "gates", context, this);
        exportedProps.add("gates");
        
        // One local holds each condition in turn. A null condition skips its child, while its
        // property name is recorded regardless.
        String cond = gateway.getIncomingCondition();
        if ( cond != null ){
            XmlElement temp = ext.addChild("incomingCondition");
            temp.setAttribute("value", cond);
        }
        exportedProps.add("incomingCondition");
        
        // The variable is reassigned to the outgoing condition once the incoming one has been
        // written.
        cond = gateway.getOutgoingCondition();
        if ( cond != null ){
            XmlElement temp = ext.addChild("outgoingCondition");
            temp.setAttribute("value", cond);
        }
        exportedProps.add("outgoingCondition");
        
        PropertyExporter.exportProperties(ext, gateway, context, exportedProps);
    }
}

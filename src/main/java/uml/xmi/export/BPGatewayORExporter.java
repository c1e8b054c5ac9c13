package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app2.model.BPGate;
import app.model.Declarable;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

/**
 * Writes an inclusive (OR) gateway. Its layout matches the data-based XOR exporter: gates, then
 * the nested default gate.
 */
public class BPGatewayORExporter extends ModelElementExporter implements Declarable{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        InclusiveGatewayType gateway = (InclusiveGatewayType)element;
        Collection<String> exportedProps = new HashSet<String>();

        node.setAttribute("xmi:id", context.getElementId(gateway));
        node.setAttribute("xmi:type", "BPGatewayOR");
        XmiPropertyIo.exportName(gateway, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        ActivityWriter.writeElementAssociation(gateway, "gates", ext, "gates", context, this);
        exportedProps.add("gates");
        
        BPGate defGate = gateway.getDefaultGate();
        if ( defGate != null  ) {
            XmlElement temp = ext.addChild("defaultGate");
            // The default gate is exported inline under a child named by its id.
            exportNestedElement(defGate, temp.addChild(context.getIdOf(defGate)), context);
        }
        
        exportedProps.add("defaultGate");
        PropertyExporter.exportProperties(ext, gateway, context, exportedProps);
    }
}

/*
 * Exports an expansion node through the object node exporter. It then adds a type child inside the
 * extension element, filled by writeType from the element's type property.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ObjectNodeExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class ExpansionNodeWriter extends ObjectNodeExporter {

    public ExpansionNodeWriter() {
        super("uml:ExpansionNode");
    }

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        super.exportProperties(e, node, context);

        XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
        XmiPropertyWriter.writeType(e, extension.addChild("type"), "type", context);
    }

}

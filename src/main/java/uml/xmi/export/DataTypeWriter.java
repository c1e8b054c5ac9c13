/*
 * Writes a data type as an XMI node holding only its uml:DataType type, its export id and its
 * name; no other property of the element is written.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class DataTypeWriter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        node.setAttribute("xmi:type", "uml:DataType");
        node.setAttribute("xmi:id", context.getElementId(e));

        XmiPropertyIo.exportName(e, node);
    }
}

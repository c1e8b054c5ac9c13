/*
 * Writes a .NET parameter code detail as an XMI node with its id and type. It adds a non-empty
 * declarativeAttribute, then the optional, params and const flags as attributes of the same name.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class DotNetParameterCodeDetailWriter extends ModelElementExporter implements AbstractionInterface {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {

        node.setAttribute("xmi:id", context.getElementId(e));
        node.setAttribute("xmi:type", "dotNetParameterCodeDetail");

        String propertyValue = e.getModelPropertyAsString("declarativeAttribute");
        // A null or empty declarativeAttribute adds no attribute, so an empty string is never
        // written out.
        if (propertyValue != null && !"".equals(propertyValue)) {
            node.setAttribute("declarativeAttribute", propertyValue);
        }

        XmiPropertyIo.exportBoolean(e, node, "optional", "optional");
        XmiPropertyIo.exportBoolean(e, node, "params", "params");
        XmiPropertyIo.exportBoolean(e, node, "const", "const");
    }
}

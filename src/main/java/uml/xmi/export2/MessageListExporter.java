/*
 * Replaces connector-end writing. Each child from getChildren is queued on the exporter with a
 * LazyElementHandle instead of being written here. ActionElement children get handles that point
 * at this node's parent under the name message. All other children get handles on this node, named
 * by their id. A null child array queues nothing.
 */
package uml.xmi.export2;

import app.convert2.LazyElementHandle;
import app.xmi.export.ExportContext;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.ConnectorWriter;

public class MessageListExporter extends ConnectorWriter {

    @Override
    protected void exportConnectorEnds(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        ModelElement3[] cons = exportContext.getChildren(modelElement2);
        int numCons = (cons == null) ? 0 : cons.length;

        XmlElement parent = xmlElement.getParent();
        for (int i = 0; i < numCons; i++) {
            ModelElement3 child = cons[i];
            if (child instanceof ActionElement) {
                XmlElement messageNode = parent;
                exportContext.getExporter().addElement(child, exportContext, new LazyElementHandle(messageNode, "message"));
            } else {
                exportContext.getExporter().addElement(child, exportContext, new LazyElementHandle(xmlElement, exportContext.getIdOf(child)));
            }
        }


    }
}

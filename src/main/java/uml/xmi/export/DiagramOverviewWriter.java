/*
 * Writes a diagram overview as an XMI node with its id, type and name. It stores the referenced
 * diagram id as a value child of the extension element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Attribute2;
import app.model.ModelElement3;
import app2.model.OverviewExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class DiagramOverviewWriter extends ModelElementExporter implements OverviewExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {

        node.setAttribute("xmi:id", context.getElementId(e));
        node.setAttribute("xmi:type", "DiagramOverview");
        XmiPropertyIo.exportName(e, node);

        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);
        // When the diagramId property is not set, nothing is written under the extension, although
        // the extension element has already been created.
        String diagramId = e.getModelPropertyAsString("diagramId");
        if (diagramId != null) {
            // The stored id is looked up in the project of the element's own repository, so what
            // resolves depends on where the element lives.
            Attribute2 diagramIdAttribute = Attribute2.find(diagramId, e.getModelRepository().getProject());
            XmlElement attributeElement = extensionElement.addChild("value");
            // The id of the diagram found, as DiagramOverviewMapper reads it back; the stored id
            // when the project has no such diagram.
            attributeElement.setAttribute("value", diagramIdAttribute == null ? diagramId : diagramIdAttribute.getId());
        }
    }
}

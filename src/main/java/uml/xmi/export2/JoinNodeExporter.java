package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.PseudoStateHandler;

public class JoinNodeExporter extends PseudoStateHandler {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
        // Only the kind "join" is turned into JoinNode, and the kind attribute is removed.
        if ("join".equals(xmlElement.getAttribute("kind", null))) {
            xmlElement.removeAttribute("kind");
            xmlElement.setAttribute("xmi:type", "uml:JoinNode");
        }
    }
}

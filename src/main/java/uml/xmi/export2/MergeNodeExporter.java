package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.PseudoStateHandler;

public class MergeNodeExporter extends PseudoStateHandler {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
        // Only the kind "junction" is turned into MergeNode, and the kind attribute is removed.
        if ("junction".equals(xmlElement.getAttribute("kind", null))) {
            xmlElement.removeAttribute("kind");
            xmlElement.setAttribute("xmi:type", "uml:MergeNode");
        }
    }
}

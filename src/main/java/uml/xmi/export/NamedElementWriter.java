package uml.xmi.export;

import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Writes an element that the XMI file knows by its UML type, id, name and visibility alone; the
 * exporters of such elements give their UML type.
 */
public class NamedElementWriter extends ModelElementExporter {

    private final String xmiType;

    public NamedElementWriter(String xmiType) {
        this.xmiType = xmiType;
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        node.setAttribute("xmi:type", xmiType);
        node.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, node);
        XmiPropertyIo.exportVisibility(element, node);
    }
}

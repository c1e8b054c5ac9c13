/*
 * Writes a uml:Variable element with its id, name, visibility and multiplicity, followed by its
 * type reference under the attribute name type. Each step is delegated to the shared XMI property
 * writers, so this handler sets only the type name and the order of the steps.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import app.model.ModelElement3;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class VariableHandler extends ModelElementExporter {
    public VariableHandler() {
    }
    
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xelement, ExportContext context) {
        xelement.setAttribute("xmi:type", "uml:Variable");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        
        XmiPropertyIo.exportName(element, xelement);
        XmiPropertyIo.exportVisibility(element, xelement);
        XmiPropertyIo.exportMultiplicity(element, xelement, context, true);
        XmiPropertyWriter.writeType(element, xelement, "type", context);
    }
}

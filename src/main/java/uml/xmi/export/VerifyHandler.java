/*
 * Writes a verify relationship as an element of type Verify with its id and name. Its source and
 * target are recorded as from and to children of the extension element, each holding an idref.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import uml.metamodel.VerifyElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class VerifyHandler extends ModelElementExporter implements VerifyElement {
    
    public VerifyHandler() {
    }
    
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xelement, ExportContext context) {
        xelement.setAttribute("xmi:id", context.getElementId(element));
        xelement.setAttribute("xmi:type", "Verify");
        XmiPropertyIo.exportName(element, xelement);
        
        XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
        
        // The element must be a Relationship2 or this cast throws. A missing source or target just
        // leaves out its child, and no error is recorded.
        Classifier from = ((Relationship2) element).getSource();
        if (from != null) {
            XmlElement xfrom = xownedMember.addChild("from");
            xfrom.setAttribute("idref", context.getElementId(from));
        }
        
        Classifier to = ((Relationship2) element).getTarget();
        if (to != null) {
            XmlElement xto = xownedMember.addChild("to");
            xto.setAttribute("idref", context.getElementId(to));
        }
    }
}

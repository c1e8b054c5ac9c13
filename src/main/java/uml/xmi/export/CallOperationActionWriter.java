/*
 * Writes a call operation action on top of the inherited export. The operation is read through the
 * generic property lookup and added as an id reference. For ActionCall elements, the referenced
 * attribute is also added as an idref child of the extension element.
 */
package uml.xmi.export;

import app.model.ActionCall;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.RecurrenceExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class CallOperationActionWriter extends RecurrenceExporter
{

    public CallOperationActionWriter()
    {
        super("uml:CallOperationAction");
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        super.exportProperties(modelelement3, xmlelement, exportcontext);
        ModelElement3 modelelement3_1 = modelelement3.getModelPropertyAsMetaModelElement("operation");
        if(modelelement3_1 != null)
            xmlelement.setAttribute("operation", exportcontext.getElementId(modelelement3_1));
        // Only ActionCall elements carry an attribute, and the extension is requested only when
        // that attribute is non-null.
        if(modelelement3 instanceof ActionCall)
        {
            ActionCall actioncall = (ActionCall)modelelement3;
            if(actioncall.getAttribute() != null)
            {
                XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
                xmlelement1.addChild("attribute").setAttribute("idref", exportcontext.getElementId(actioncall.getAttribute()));
            }
        }
    }
}

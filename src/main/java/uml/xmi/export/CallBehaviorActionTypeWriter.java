/*
 * Writes a call-behavior action type to XMI. The element gets its context-assigned id, a fixed
 * xmi:type and its name. The linked behavior, if any, is written as an id reference attribute
 * rather than as nested content.
 */
package uml.xmi.export;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class CallBehaviorActionTypeWriter extends ModelElementExporter
    implements CallBehaviorProvider
{

    public CallBehaviorActionTypeWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(modelelement3));
        xmlelement.setAttribute("xmi:type", "callBehaviorActionType");
        XmiPropertyIo.exportName(modelelement3, xmlelement);
        // The behavior is read through the generic property lookup. When it is absent, no behavior
        // attribute is written at all.
        ModelElement3 modelelement3_1 = modelelement3.getModelPropertyAsMetaModelElement("behavior");
        if(modelelement3_1 != null)
            xmlelement.setAttribute("behavior", exportcontext.getElementId(modelelement3_1));
    }
}

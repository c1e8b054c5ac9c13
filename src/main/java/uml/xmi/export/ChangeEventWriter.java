/*
 * Writes a change event or change trigger after the inherited event export. Its change expression
 * is added as a nested opaque expression with its own derived id.
 */
package uml.xmi.export;

import app.model.ChangeEvent;
import app.model.ChangeTrigger;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.EventExporter;
import app.xml.XmlElement;

public class ChangeEventWriter extends EventExporter
{

    public ChangeEventWriter()
    {
        super("uml:ChangeEvent");
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        super.exportProperties(modelelement3, xmlelement, exportcontext);
        // Stays null for elements that are neither a ChangeEvent nor a ChangeTrigger, so nothing
        // is added for them.
        String s = null;
        if(modelelement3 instanceof ChangeEvent)
        {
            s = ((ChangeEvent)modelelement3).getChangeExpression();
        } else
        if(modelelement3 instanceof ChangeTrigger)
        {
            s = ((ChangeTrigger)modelelement3).getChangeExpression();
        }
        // a non-empty expression is written as an opaque expression child
        if(s != null && s.length() > 0)
        {
            XmlElement xmlelement1 = xmlelement.addChild("changeExpression");
            xmlelement1.setAttribute("xmi:type", "uml:OpaqueExpression");
            // The child id is the element id plus a suffix, so an element id E1 gives
            // E1_changeExpression.
            xmlelement1.setAttribute("xmi:id", exportcontext.getElementId(modelelement3) + "_changeExpression");
            xmlelement1.setAttribute("body", s);
        }
    }
}

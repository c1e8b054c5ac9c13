/*
 * Writes a call event. The inherited event export runs first; then, when the element is a
 * CallEvent with an operation, that operation is added as an id reference.
 */
package uml.xmi.export;

import app.model.CallEvent;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.EventExporter;
import app.xml.XmlElement;

public class CallEventWriter extends EventExporter
{

    public CallEventWriter()
    {
        super("uml:CallEvent");
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        super.exportProperties(modelelement3, xmlelement, exportcontext);
        // Any other element type gets only the inherited properties.
        if(modelelement3 instanceof CallEvent)
        {
            CallEvent callevent = (CallEvent)modelelement3;
            if(callevent.getOperation() != null)
                xmlelement.setAttribute("operation", exportcontext.getElementId(callevent.getOperation()));
        }
    }
}

/*
 * Writes a timer trigger with its id, fixed xmi:type and name, then its time date and time cycle
 * as extension children. The remaining properties go to the generic property exporter along with
 * the set of names already covered.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.TimerTrigger;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TimerTriggerWriter extends ModelElementExporter
    implements Declarable
{

    public TimerTriggerWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        TimerTrigger timertrigger = (TimerTrigger)modelelement3;
        Collection collection = new HashSet();
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(timertrigger));
        xmlelement.setAttribute("xmi:type", "BPTimerTrigger");
        XmiPropertyIo.exportName(timertrigger, xmlelement);
        // Each name goes into the set whether or not a value was written, so a null time date or
        // time cycle still counts as covered.
        collection.add("name");
        XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
        String s = timertrigger.getTimeDate();
        if(s != null)
            xmlelement1.addChild("timeDate").setAttribute("value", s);
        collection.add("timeDate");
        s = timertrigger.getTimeCycle();
        if(s != null)
            xmlelement1.addChild("timeCycle").setAttribute("value", s);
        collection.add("timeCycle");
        // The same extension element receives the remaining properties.
        PropertyExporter.exportProperties(xmlelement1, timertrigger, exportcontext, collection);
    }
}

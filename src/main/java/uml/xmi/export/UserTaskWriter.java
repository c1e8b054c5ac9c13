/*
 * Writes a user task with its id, fixed xmi:type and name. Incoming and outgoing messages become
 * idref children of the extension, performers become a string array property, and the
 * implementation is nested as full content. Each property name is added to a set that is passed,
 * with the extension, to the generic property exporter at the end.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.model.Declarable;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.UserTask;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class UserTaskWriter extends ModelElementExporter
    implements Declarable
{

    public UserTaskWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        UserTask usertask = (UserTask)modelelement3;
        Collection collection = new HashSet();
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(usertask));
        xmlelement.setAttribute("xmi:type", "BPUserTask");
        XmiPropertyIo.exportName(usertask, xmlelement);
        collection.add("name");
        XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
        Message2 message2 = usertask.getInMessage();
        // Messages are written as idref children holding the context id, not as nested content.
        if(message2 != null)
            xmlelement1.addChild("inMessage").setAttribute("idref", exportcontext.getElementId(message2));
        collection.add("inMessage");
        Message2 message2_1 = usertask.getOutMessage();
        if(message2_1 != null)
            xmlelement1.addChild("outMessage").setAttribute("idref", exportcontext.getElementId(message2_1));
        collection.add("outMessage");
        // Performers are written on the element itself rather than the extension, under the name
        // performers, while the set records performer.
        ActivityWriter.writeStringArrayProperty(modelelement3, "performer", xmlelement, "performers");
        collection.add("performer");
        ModelElement3 modelelement3_1 = usertask.getImplementation();
        if(modelelement3_1 != null)
            exportNestedElement(modelelement3_1, xmlelement1.addChild("implementation").addChild(exportcontext.getIdOf(modelelement3_1)), exportcontext);
        collection.add("implementation");
        PropertyExporter.exportProperties(xmlelement1, usertask, exportcontext, collection);
    }
}

/*
 * Writes a CRC card with its id, fixed xmi:type and name. Its superclass and subclass values are
 * then recorded as child elements of the extension element.
 */
package uml.xmi.export;

import app.model.CrcCard;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class CrcCardWriter extends ModelElementExporter
{

    public CrcCardWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        CrcCard crccard = (CrcCard)modelelement3;
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(crccard));
        xmlelement.setAttribute("xmi:type", "crcCard");
        XmiPropertyIo.exportName(crccard, xmlelement);
        // The extension is fetched before the null checks, so it is requested even when neither
        // value is written.
        XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
        if(crccard.getSuperClasses() != null)
            xmlelement1.addChild("superClasses").setAttribute("value", crccard.getSuperClasses());
        if(crccard.getSubClasses() != null)
            xmlelement1.addChild("subClasses").setAttribute("value", crccard.getSubClasses());
    }
}

/*
 * Writes a CRC attribute with only its context-assigned id, a fixed xmi:type and its name. The
 * cast means only CrcAttribute elements are accepted, and no extension element is written.
 */
package uml.xmi.export;

import app.model.CrcAttribute;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class CrcAttributeWriter extends ModelElementExporter
{

    public CrcAttributeWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        CrcAttribute crcattribute = (CrcAttribute)modelelement3;
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(crcattribute));
        xmlelement.setAttribute("xmi:type", "crcAttribute");
        XmiPropertyIo.exportName(crcattribute, xmlelement);
    }
}

/*
 * Writes a CRC responsibility with its id, fixed xmi:type and name. When present, its collaborator
 * value is added as a child of the extension element.
 */
package uml.xmi.export;

import app.model.CrcResponsibility;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class CrcResponsibilityWriter extends ModelElementExporter
{

    public CrcResponsibilityWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        CrcResponsibility crcresponsibility = (CrcResponsibility)modelelement3;
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(crcresponsibility));
        xmlelement.setAttribute("xmi:type", "crcReponsibility");
        XmiPropertyIo.exportName(crcresponsibility, xmlelement);
        // The extension is fetched before the null check, so it is requested even when no
        // collaborator is written.
        XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
        if(crcresponsibility.getCollaborator() != null)
            xmlelement1.addChild("collaborator").setAttribute("value", crcresponsibility.getCollaborator());
    }
}

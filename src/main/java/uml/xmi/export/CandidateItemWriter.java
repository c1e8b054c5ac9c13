/*
 * Writes a candidate item with its id, fixed type and name, then puts everything else into the
 * extension element as children that each hold a value attribute. Optional text fields and
 * references appear only when non-null, while the type, highlight color and ignore flag are always
 * written. References to the created model and to the duplicate go through the context's reference
 * writer, with the exported element passed as the referring element.
 */
package uml.xmi.export;

import app.model.CandidateItemElement;
import app.model.CandidateProvider;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.diagram.util.ElementUtil;

public class CandidateItemWriter extends ModelElementExporter
    implements CandidateProvider
{

    public CandidateItemWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        // Anything that is not a CandidateItemElement makes this cast throw.
        CandidateItemElement candidateitemelement = (CandidateItemElement)modelelement3;
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(candidateitemelement));
        xmlelement.setAttribute("xmi:type", "CandidateItem");
        XmiPropertyIo.exportName(candidateitemelement, xmlelement);
        XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
        String s = ElementUtil.getTypeName(candidateitemelement.getType());
        xmlelement1.addChild("type").setAttribute("value", s);
        s = candidateitemelement.getDescription();
        if(s != null)
            xmlelement1.addChild("description").setAttribute("value", s);
        s = candidateitemelement.getText();
        if(s != null)
            xmlelement1.addChild("text").setAttribute("value", s);
        ModelElement3 modelelement3_1 = candidateitemelement.getCreatedModel();
        if(modelelement3_1 != null)
            exportcontext.writeReference(modelelement3_1, xmlelement1.addChild("createdModel"), "value", modelelement3);
        // The color is written as an int attribute and the ignore flag as a boolean value, neither
        // with a null check.
        xmlelement1.addChild("highlightColor").setIntAttribute("value", candidateitemelement.getHighlightColor());
        CandidateItemElement candidateitemelement1 = candidateitemelement.getDuplicateOf();
        if(candidateitemelement1 != null)
            exportcontext.writeReference(candidateitemelement1, xmlelement1.addChild("duplicateOf"), "value", modelelement3);
        xmlelement1.addChild("ignore").setAttribute("value", candidateitemelement.isIgnore());
        s = candidateitemelement.getIgnoreReason();
        if(s != null)
            xmlelement1.addChild("ignoreReason").setAttribute("value", s);
    }
}

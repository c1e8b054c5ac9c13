/*
 * Writes a C++ parameter code detail as an element with its id and a fixed xmi:type. When set, the
 * type modifier is added under the codeTypeModifier attribute.
 */
package uml.xmi.export;

import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;

public class CppParameterCodeDetailWriter extends ModelElementExporter
    implements AbstractionInterface
{

    public CppParameterCodeDetailWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(modelelement3));
        xmlelement.setAttribute("xmi:type", "cppParameterCodeDetail");
        String s = modelelement3.getModelPropertyAsString("cppTypeModifier");
        // Null and empty modifiers both leave the attribute out.
        if(s != null && !"".equals(s))
            xmlelement.setAttribute("codeTypeModifier", s);
    }
}

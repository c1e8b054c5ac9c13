/*
 * Writes a constraint element as uml:Constraint with its id and name. It also writes an optional
 * "expression" and the ids of the "from" and "to" ends of the relationship it is cast to.
 * exportProperties simply delegates to writeConstraintBody.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ConstraintWriter extends ModelElementExporter
{

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        this.writeConstraintBody(element, childElement, objWriteContext);
    }

    private XmlElement writeConstraintBody(ModelElement3 element, XmlElement child, ExportContext objWriteContext)
    {
        child.setAttribute("xmi:id", objWriteContext.getElementId(element));

        child.setAttribute("xmi:type", "uml:Constraint");
        XmiPropertyIo.exportName(element, child);

        String expression = element.getModelPropertyAsString("expression");
        // A null or empty expression leaves the attribute out rather than writing an empty value.
        if (expression != null && !"".equals(expression))
        {
            child.setAttribute("expression", expression);
        }

        // The cast requires every element routed here to also be a Relationship2.
        Relationship2 constrainedRelationship = (Relationship2) element;

        Classifier from = constrainedRelationship.getFromModelElement();
        // Each end is written only when present, so a constraint with a missing end still exports
        // with the other end alone.
        if (from != null)
        {
            child.setAttribute("from", objWriteContext.getElementId(from));
        }

        Classifier to = constrainedRelationship.getToModelElement();
        if (to != null)
        {
            child.setAttribute("to", objWriteContext.getElementId(to));
        }

        // Returns the same element it was given.
        return child;
    }
}

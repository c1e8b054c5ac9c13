/*
 * Writes a database check constraint as a "dbCheckConstraint" element with its id and name. The
 * "checkConstraint" expression is added only when it is set.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.DbConstraintAware;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class DbCheckConstraintWriter extends ModelElementExporter implements DbConstraintAware
{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        childElement.setAttribute("xmi:type", "dbCheckConstraint");
        childElement.setAttribute("xmi:id", objWriteContext.getElementId(element));
        XmiPropertyIo.exportName(element, childElement);

        String checkConstraint = element.getModelPropertyAsString("checkConstraint");
        // A null or empty expression leaves the attribute out, so only the id and name are
        // written.
        if (checkConstraint != null && !"".equals(checkConstraint))
        {
            childElement.setAttribute("checkConstraint", checkConstraint);
        }
    }
}

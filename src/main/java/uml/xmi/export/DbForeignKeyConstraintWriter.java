/*
 * Writes a database foreign key constraint as a "dbForeignKeyConstraint" element with its id and
 * name. It also writes the ids of the elements held in its "foreignKey" and "refColumn"
 * properties.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.DbConstraintAware;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class DbForeignKeyConstraintWriter extends ModelElementExporter implements DbConstraintAware
{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        childElement.setAttribute("xmi:type", "dbForeignKeyConstraint");
        childElement.setAttribute("xmi:id", exportContext.getElementId(element));

        XmiPropertyIo.exportName(element, childElement);

        //
        // export the object references
        //
        ModelElement3 foreignKey = element.getModelPropertyAsMetaModelElement("foreignKey");
        // Each reference is written only when its property holds an element. The value written is
        // the element's id, not its content, so the referenced element is exported elsewhere.
        if (foreignKey != null)
        {
            childElement.setAttribute("foreignKey", exportContext.getElementId(foreignKey));
        }

        ModelElement3 refColumn = element.getModelPropertyAsMetaModelElement("refColumn");
        if (refColumn != null)
        {
            childElement.setAttribute("refColumn", exportContext.getElementId(refColumn));
        }
    }
}

/*
 * Writes a UserType as a "dbColumnUserType" element with its id and name. It adds its "type"
 * string only when that string is non-empty, and always adds its integer "dbtype".
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.UserType;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class DbColumnUserTypeWriter extends ModelElementExporter
{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        UserType userType = (UserType) element;
        childElement.setAttribute("xmi:type", "dbColumnUserType");
        childElement.setAttribute("xmi:id", exportContext.getElementId(userType));

        XmiPropertyIo.exportName(userType, childElement);

        String typeStr = userType.getType();

        // A null or empty type string is left out instead of being written as an empty attribute.
        if (typeStr != null && typeStr.length() > 0)
        {
            childElement.setAttribute("type", typeStr);
        }

        // "dbtype" is written on every call, including when its value is zero.
        childElement.setIntAttribute("dbtype", userType.getDbType());
    }
}

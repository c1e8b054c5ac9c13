/*
 * Writes a Column as a "dbColumn" element. String properties are written only when non-empty,
 * while the integer and boolean properties are always written. The id generator key model and the
 * linked attribute are written as id references. The "foreignKeyConstraints" and "userTypes"
 * collections are then handed to XmiPropertyIo.exportElementCollection together with this writer.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationEnd3;
import app.model.Column;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class DbColumnWriter extends ModelElementExporter
{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        // The cast requires every element routed here to be a Column.
        Column column = (Column) element;
        childElement.setAttribute("xmi:type", "dbColumn");
        childElement.setAttribute("xmi:id", exportContext.getElementId(column));
        XmiPropertyIo.exportName(column, childElement);

        String defaultValue = column.getDefaultValue();
        if (defaultValue != null && defaultValue.length() > 0)
        {
            childElement.setAttribute("defaultValue", defaultValue);
        }

        // Integer attributes such as "type", "length", "scale" and "syncType" are written even
        // when zero, so a reader always finds them.
        childElement.setIntAttribute("type", column.getTypeCode());

        // The three boolean flags are written on every call, whatever their values.
        childElement.setAttribute("nullable", column.isNullable());

        childElement.setAttribute("unique", column.isUnique());

        childElement.setAttribute("primaryKey", column.isPrimaryKey());

        String typeName = column.getTypeName();
        if (typeName != null && typeName.length() > 0)
        {
            childElement.setAttribute("typeName", typeName);
        }

        String checkConstraint = column.getCheckConstraint();
        if (checkConstraint != null && checkConstraint.length() > 0)
        {
            childElement.setAttribute("checkConstraint", checkConstraint);
        }

        childElement.setIntAttribute("length", column.getLength());
        childElement.setIntAttribute("scale", column.getScale());

        String idGen = column.getIdGenerator();
        if (idGen != null && idGen.length() > 0)
        {
            childElement.setAttribute("idGenerator", idGen);
        }

        String idGenKey = column.getIdGeneratorKey();
        if (idGenKey != null && idGenKey.length() > 0)
        {
            childElement.setAttribute("idGeneratorKey", idGenKey);
        }

        // Besides the "idGeneratorKey" string, the key's model element, when set, is written as an
        // id reference under "idGeneratorKeyModel".
        ModelElement3 idGenNode = column.getIdGeneratorKeyModel();
        if (idGenNode != null)
        {
            childElement.setAttribute("idGeneratorKeyModel", exportContext.getElementId(idGenNode));
        }

        childElement.setIntAttribute("syncType", column.getSyncType());

        AssociationEnd3 linkedAttribute = column.getAttributeModel();
        if (linkedAttribute != null)
        {
            childElement.setAttribute("attributeModel", exportContext.getElementId(linkedAttribute));
        }

        // The model property name and the output tag can differ. For example, the "userTypes"
        // property below is written under "columnUserTypes".
        XmiPropertyIo.exportElementCollection(column, "foreignKeyConstraints", childElement, "foreignKeyConstraints",
                exportContext, this);

        XmiPropertyIo.exportElementCollection(column, "userTypes", childElement, "columnUserTypes", exportContext, this);
    }
}

/*
 * Imports an XMI attribute as a database column. createCore creates the DBColumn, copies its name
 * and visibility, and sets the nullable, unique and primary-key flags from the XML.
 * resolveReferences later sets the data type, which arrives as a reference id and so can only be
 * looked up once the referenced models exist. It reads the XML element and writes the model kept
 * from creation.
 */
package v.db.mapping;

import app.model.DataType2;
import app.types.DataTypes;
import app.diagram12.DiagramContext;
import app.comment.CommentHelper;
import app.lifeline.ModelElementImporter;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import xmi.widget.DiagramUtils;
import app.xmi.DiagramTags;
import app.xml.XmlElement;

/**
 * Give support to editable <strong>DBColumn</strong> in diagram.
 *
 */
public class ColumnHandler extends ModelElementImporter implements DiagramTags
{
    @Override
    protected void prepare(XmlElement xmlObject, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement f, ModelElement3 parent, ModelProperty prop,
        DiagramContext context)
    {
        Column e = (Column)createForHandle(f, "DBColumn", UseCaseXmiReader.readName(f), context,
            parent, prop, this);
        UseCaseXmiReader.importName(f, e, context);
        UseCaseXmiReader.importVisibility(f, e);

        e.setNullable(DiagramUtils.isFlagSet(f, "allow_null"));
        // A missing dbindex_type reads as 0, so the column is neither unique nor primary key; only
        // 1103 and 1101 are checked, and one value cannot set both flags.
        int n = f.getIntAttribute("dbindex_type", 0);
        e.setUnique(n == 1103);
        e.setPrimaryKey(n == 1101);

        return e;
    }

    /**
     * Post set the data type. To support ER Diagram, the type is obtained by
     * a reference. The reference will be processed in this method.
     */
    @Override
    protected void resolveReferences(DiagramContext d)
    {
        String typeid = getXmlElement().getAttribute("type", (String)null);
        if(typeid != null)
        {
            ModelElement3 type = d.findModel(typeid);

            if(type != null)
            {
                // The referenced model's name is looked up among the known data types; an empty,
                // missing or unknown name leaves the column's type and length unchanged.
                String t = CommentHelper.getName(type);
                if(t != null && t.length() > 0)
                {
                    DataType2 dt = DataTypes.find(t, null);
                    if(dt != null)
                    {
                        int id = d.getProject().getDatabaseSettings(true).getDbType();
                        Column e = (Column)getModel();
                        e.setType(dt.getName());

                        // The default length depends on the project's database type.
                        e.setLength(dt.getDefaultLength(id));
                    }
                }
            }
        }
    }
}

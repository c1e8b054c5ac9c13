/*
 * Type mapper for C# that leaves type names unchanged, reports no type as a reference type and
 * gives no default value. It also builds a ToString expression from an entity's identity fields,
 * returning an empty string when there are none.
 */
package codegen;

import app.model.DocElement;
import app.model.ItemContainer;
import app.model.Module2;
import v.orm.CodeWriter;

public class CSharpGenerator extends LanguageTypeMapper
{
    public CSharpGenerator()
    {
        super();
    }

    @Override
    public boolean isReferenceType(String dataType)
    {
        return false;
    }

    @Override
    public String getDefaultValue(String dataType)
    {
        return null;
    }

    @Override
    public String mapTypeName(String dataType)
    {
        return dataType;
    }

    /**
     * Builds a C# expression that joins the values of the identity fields with spaces.
     */
    public String buildToStringExpression(Module2 ent)
    {
        DocElement[] cols = this.getIdentityFields((ItemContainer) ent);
        StringBuffer buf = new StringBuffer();
        if (cols != null && cols.length > 0) {
            for (int i = 0, isz = cols.length; i < isz; i++) {
                // A reference field contributes its related object's ORMID converted to a string,
                // and a plain field goes through Convert.ToString. The text " + \" \"+ " is placed
                // between neighbouring pieces but not after the last one.
                if (cols[i].isReference()) {
                    buf.append(CodeWriter.capitalize(cols[i].getColumnName()) + ".ORMID.ToString()");
                }
                else {
                    buf.append("Convert.ToString(" + CodeWriter.capitalize(cols[i].getColumnName()) + ")");
                }

                if (i + 1 < isz) {
                    buf.append(" + \" \"+ ");
                }
            }
            return buf.toString();
        }
        else {
            return "";
        }
    }
}

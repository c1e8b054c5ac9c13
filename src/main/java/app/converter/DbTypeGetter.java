/*
 * Exports a procedure parameter's database type. The label "Type" maps to the property "dbType".
 * For that property the element is cast to ProcedureParameter and ModelUtils turns its data-type
 * code into a name; all other properties use the base ElementMatcher lookup.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.excel.ModelUtils;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ProcedureParameter;

public class DbTypeGetter extends ElementMatcher {

    /**
     * Shared by every instance, filled once in the static block and not changed afterwards.
     */
    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Type", "dbType");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }

    @Override
    protected String getPropertyValue(ModelTypeConfig node, ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        String comment = node.getComment();
        String result = null;
        if ("dbType".equals(comment)) {
            return ModelUtils.dataTypeName(((ProcedureParameter) modelElement).getDataType(), modelElement);
        }
        if (result != null) {
            return result;
        } else {
            return super.getPropertyValue(node, modelElement, markup, repository, converter);
        }
    }
}

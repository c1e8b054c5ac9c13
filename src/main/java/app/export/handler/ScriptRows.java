/*
 * Builds three rows (Target, Guard and Script) by reading model properties by name as strings, so
 * it needs no cast. The Guard row reads the recurrenceCondition property.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class ScriptRows extends ModelInfoBuilder {
    
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 e, Collection<String> propertiesToExclude, ExportOptions options) {
        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Target", e.getModelPropertyAsString("target")));
        result.add(new InfoItem("Guard", e.getModelPropertyAsString("recurrenceCondition")));
        result.add(new InfoItem("Script", e.getModelPropertyAsString("script")));
        return result;
    }

}

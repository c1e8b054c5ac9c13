/*
 * Property table for one operation parameter that reuses ModelPropertiesTable without the
 * model-type header row and hides the parent property through the skip hook.
 */
package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;

class OperationParameterTable extends ModelPropertiesTable {

    final OperationTable owner;
    
    public OperationParameterTable(OperationTable owner, ModelElement3 parameter, ReportContext context) {
        super(parameter, context);
        this.owner = owner;
    }
    
    @Override
    protected boolean shouldSkipProperty(ModelElement3 element, ModelProperty property, ReportContext context) {
        // Do not display parent of the parameter.
        if ("parent".equals(property.getName())) {
            return true;
        }
        // Every other name defers to the base rule, which keeps it.
        return super.shouldSkipProperty(element, property, context);
    }
}

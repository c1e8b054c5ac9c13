/*
 * Property table for the ordering element of a multi-instance loop. For a ParallelMultiInstance it
 * replaces the flowCondition property with a nested table of the condition element. Every other
 * property goes through the base table's skip rule.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.ModelPropertiesTable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ParallelMultiInstance;
import app.welbeno.ElementText;

class FlowConditionProperty extends ModelPropertiesTable {
    public FlowConditionProperty(ModelElement3 paramModelElement, ReportContext paramReportContext) {
        super(paramModelElement, paramReportContext, true);
    }

    @Override
    protected boolean shouldSkipProperty(ModelElement3 paramModelElement, ModelProperty paramModelProperty, ReportContext paramReportContext) {
        String str = paramModelProperty.getName();
        if (paramModelElement instanceof ParallelMultiInstance && "flowCondition".endsWith(str)) {
            ModelElement3 modelElement = ((ParallelMultiInstance) paramModelElement).getCondition();
            // A null condition writes no row, yet the property is still reported as handled.
            if (modelElement != null)
                addComponentRow(ElementText.localizeLabel(str), new ModelPropertiesTable(modelElement, paramReportContext, true));
            // Returning true keeps the base table from adding its own row, so the condition
            // appears only as the nested table.
            return true;
        }
        return super.shouldSkipProperty(paramModelElement, paramModelProperty, paramReportContext);
    }
}

/*
 * Loop-type table that, for a MultiInstanceLoop, replaces the ordering property with a nested
 * FlowConditionProperty table of the ordering element, which in turn expands a flow condition. The
 * tables nest three deep: LoopTypeProperty creates this one, and this one creates the
 * flow-condition table.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.ModelPropertiesTable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.MultiInstanceLoop;
import app.welbeno.ElementText;

class OrderingProperty extends ModelPropertiesTable {
    public OrderingProperty(LoopTypeProperty paramLoopTypeProperty, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        super(paramModelElement, paramReportContext, true);
    }

    // Returns true when the property has been handled here.
    @Override
    protected boolean shouldSkipProperty(ModelElement3 paramModelElement, ModelProperty paramModelProperty, ReportContext paramReportContext) {
        String str = paramModelProperty.getName();
        if (paramModelElement instanceof MultiInstanceLoop && "ordering".endsWith(str)) {
            ModelElement3 modelElement = ((MultiInstanceLoop) paramModelElement).getOrdering();
            // A null ordering adds no row, but the property is still treated as handled, so no
            // default row is added either.
            if (modelElement != null)
                addComponentRow(ElementText.localizeLabel(str), new FlowConditionProperty(modelElement, paramReportContext));
            return true;
        }
        return super.shouldSkipProperty(paramModelElement, paramModelProperty, paramReportContext);
    }
}

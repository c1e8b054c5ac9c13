/*
 * Property list section for loopType that swaps in an OrderingProperty table for that property, so
 * a multi-instance loop's ordering is expanded; other properties use the base table.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.ModelPropertiesTable;
import app.model.ModelElement3;
import app.report.layout.PropertyListElement;

public class LoopTypeProperty extends PropertyListElement {
    public LoopTypeProperty(ReportContext paramReportContext) {
        super(paramReportContext, "loopType");
    }

    @Override
    protected ModelPropertiesTable createPropertyElement(String paramString, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        if ("loopType".equals(paramString))
            return new OrderingProperty(this, paramModelElement, paramReportContext);
        // Any other property name falls through to the base factory.
        return super.createPropertyElement(paramString, paramModelElement, paramReportContext);
    }
}

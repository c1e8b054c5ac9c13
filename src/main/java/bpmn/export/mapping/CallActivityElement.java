/*
 * Section that looks up the pool a call activity refers to and renders that pool's details under
 * the call-activity title, reusing ElementDetails with a different label.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.ElementDetails;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.model.BusinessPool;
import app.model.ContainerElement;
import app.model.ModelElement3;

public class CallActivityElement extends Section2 {
    public CallActivityElement(CallActivityExporter paramCallActivityExporter) {
        super(40);
    }

    @Override
    public void render(Container2 paramContainer2, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        // The cast requires the rendered element to be a ContainerElement; any other type throws
        // ClassCastException.
        BusinessPool businessPool = ((ContainerElement) paramModelElement).getPool();
        // With no pool, the section adds nothing to the container.
        if (businessPool != null)
            (new ElementDetails(paramReportContext.labels.callActivityTitle)).render(paramContainer2, businessPool, paramReportContext);
    }
}

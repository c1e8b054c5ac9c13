/*
 * Assembles the ordered section list for a call-activity page. The element's own details come
 * first, then CallActivityElement for the called pool's details, then relationship, child,
 * category, tagged-value, chart, comment and appears-in sections. Each call creates fresh section
 * objects and appends them to the caller's list, so only the ReportContext is shared.
 */
package bpmn.export.mapping;

import java.util.List;

import app.report.export.ReportContext;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.CategorySection3;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.FilteredChildSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class CallActivityExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(new ElementDetails(paramReportContext));
        // Placed right after the element details so the referenced pool's details follow the
        // caller's own; the exporter reference passed in is not stored.
        paramList.add(new CallActivityElement(this));
        paramList.add(new RelationshipTableSection());
        paramList.add(new FilteredChildSection());
        paramList.add(new CategorySection3());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection2());
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new RelationshipSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}

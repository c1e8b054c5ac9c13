/*
 * Lists the sections of a view page: details, ViewElementsWriter for the elements placed in the
 * element's views, then categories, tagged values, chart relations, comments and appears-in. No
 * relationship sections are included.
 */
package bpmn.export.mapping;

import java.util.List;

import app.report.export.ReportContext;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection3;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class ViewExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(new ElementDetails(paramReportContext));
        // Comes directly after the details, so the view-element table precedes the category
        // sections in the list.
        paramList.add(new ViewElementsWriter(this));
        paramList.add(new CategorySection3());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}

/*
 * Fills the section list for a data-object page with element details, filtered children,
 * categories, tagged values, chart relations, comments and appears-in, appended in that order.
 * Unlike the activity exporters it adds no relationship-table, relationship or assignment
 * sections, so those parts are never in a data-object page's list.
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
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class DataObjectExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(new ElementDetails(paramReportContext));
        paramList.add(new FilteredChildSection());
        paramList.add(new CategorySection3());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection2());
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}

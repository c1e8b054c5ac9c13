package app.actions.sync;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.ColumnSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.IndexSection;
import app.doc.tables.Section2;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

/**
 * Page with the index section ahead of the columns, with no relationship or tagged value sections.
 */
public class ReferenceActionSet extends BasePageRenderer {


    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        visitors.add(new ElementDetails(context));
        visitors.add(new IndexSection());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new ColumnSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

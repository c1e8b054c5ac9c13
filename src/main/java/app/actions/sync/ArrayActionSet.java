/*
 * Gives a short list of six sections. After the details table comes a procedure section; there are
 * no relationship, tagged-value or second category sections.
 */
package app.actions.sync;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.ProcedureSection;
import app.doc.tables.Section2;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class ArrayActionSet extends BasePageRenderer {


    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        visitors.add(new ElementDetails(context));
        // ProcedureSection appears in this list and in no other in these files.
        visitors.add(new ProcedureSection());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

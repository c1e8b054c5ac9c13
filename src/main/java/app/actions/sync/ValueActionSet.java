/*
 * Gives a short list of six sections. It has the same layout as ArrayActionSet, with a trigger
 * section in place of the procedure section.
 */
package app.actions.sync;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.Section2;
import app.doc.tables.TriggerSection;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class ValueActionSet extends BasePageRenderer {


    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        visitors.add(new ElementDetails(context));
        // TriggerSection appears only in this list.
        visitors.add(new TriggerSection());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

/*
 * Lists the same eight sections as BasicActionSet in the same order. The only difference is how
 * the first entry, the details table, is created.
 */
package app.actions.duration;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class DurationActionSet extends BasePageRenderer {


    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        // The details table comes from the withProperties factory instead of the constructor, and
        // takes the extra property name durationConstraint along with the context.
        visitors.add(ElementDetails.withProperties(context, "durationConstraint"));
        visitors.add(new RelationshipTableSection());
        visitors.add(new CategorySection2());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new RelationshipSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

/*
 * Builds ten sections. The list matches DefaultActionSet except that a filtered child section
 * takes the place of the decision table, straight after the details table.
 */
package app.actions.sync;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.FilteredChildSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class SyncActionSet extends BasePageRenderer {


    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        visitors.add(new ElementDetails(context));
        // FilteredChildSection sits in second place, so child listings come before the
        // relationship table and tagged values.
        visitors.add(new FilteredChildSection());
        visitors.add(new RelationshipTableSection());
        // The tagged-value section takes the context, as ElementDetails does; the other sections
        // are built without arguments.
        visitors.add(new TaggedValueSection(context));
        visitors.add(new CategorySection2());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new RelationshipSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

/*
 * Builds the fullest section list in this package set. It holds the eight sections of
 * BasicActionSet plus a decision table and tagged values, ten in all, added in the order written.
 */
package app.actions.core;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.DecisionTableSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class DefaultActionSet extends BasePageRenderer {

    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        visitors.add(new ElementDetails(context));
        // The decision table comes straight after the details, ahead of the relationship table.
        visitors.add(new DecisionTableSection());
        visitors.add(new RelationshipTableSection());
        // The tagged-value section is given the report context, as ElementDetails is; the category
        // and relationship sections that follow are not.
        visitors.add(new TaggedValueSection(context));
        visitors.add(new CategorySection2());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new RelationshipSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

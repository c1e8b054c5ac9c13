/*
 * Builds eleven sections for view-like elements. The first entry is SqlStatementAction, which adds
 * a generated SQL statement and a Domain row to the normal details. Index, column and tagged-value
 * sections are added among the usual ones.
 */
package app.actions.sync;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.ColumnSection;
import app.doc.tables.CommentSection;
import app.doc.tables.IndexSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class FormActionSet extends BasePageRenderer {


    @Override
    protected void addElements(List<Section2> visitors, ReportContext context) {
        // SqlStatementAction is package-private, so only renderers in this package can add it; its
        // render step casts the element to DBView.
        visitors.add(new SqlStatementAction(context));
        visitors.add(new IndexSection());
        visitors.add(new RelationshipTableSection());
        visitors.add(new TaggedValueSection(context));
        visitors.add(new CategorySection2());
        visitors.add(new CategorySection());
        visitors.add(new ChartRelationSection());
        visitors.add(new ColumnSection());
        visitors.add(new RelationshipSection());
        visitors.add(new CommentSection());
        visitors.add(new AppearsInSection());
    }

}

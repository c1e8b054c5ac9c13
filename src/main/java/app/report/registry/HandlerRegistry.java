/*
 * Supplies the inherited page renderer with the eight sections of a model element page.
 */
package app.report.registry;

import java.util.List;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;

/**
 * Adds the report sections of a model element page in display order.
 */
public class HandlerRegistry extends BasePageRenderer
{
    @Override
    protected void addElements(List<Section2> elements, ReportContext context)
    {
        // List order is page order, so moving an add moves that section on the page.
        // ElementDetails is the only section here built with the context; the others receive it
        // through render.
        elements.add(new ElementDetails(context));
        elements.add(new RelationshipTableSection());
        elements.add(new CategorySection2());
        elements.add(new CategorySection());
        elements.add(new ChartRelationSection());
        elements.add(new RelationshipSection());
        elements.add(new CommentSection());
        elements.add(new AppearsInSection());
    }
}

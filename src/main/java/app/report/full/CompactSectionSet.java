package app.report.full;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

/**
 * Compact preset for reduced report output.
 *
 * <p>Description: This preset limits the set of report sections to a smaller
 * core.
 *
 * <p>Usage: Use for lightweight exports or previews.
 *
 * @see app.report.layout.BasePageRenderer
 * @see app.report.full.FullSectionSet
 * @see app.report.extended.ExtendedSectionSet
 * @see app.report.extended.ExtendedSectionFactory
 */
public class CompactSectionSet extends BasePageRenderer {
    /**
     * Adds the core sections for a compact report.
     *
     * @param items the output list
     * @param context the report context passed to sections that need it
     */
    @Override
    protected void addElements(java.util.List<app.doc.tables.Section2> items, ReportContext context)
    {
        // This list is the full preset without EnumerationLiteralsSection, TemplateSection and
        // EnumerationSection. Every other section keeps the same relative order as the full
        // preset.
        items.add(new app.doc.tables.ElementDetails(context));
        items.add(new app.doc.tables.AttributeSection());
        items.add(new app.doc.tables.OperationTables());
        items.add(new app.doc.tables.RelationshipTableSection());
        // TaggedValueSection takes the context in its constructor, like ElementDetails. The other
        // sections get the context only when they render.
        items.add(new app.doc.tables.TaggedValueSection(context));
        items.add(new app.doc.tables.CategorySection2());
        items.add(new app.doc.tables.CategorySection());
        items.add(new app.doc.tables.ChartRelationSection());
        items.add(new app.doc.tables.PropertySection());
        items.add(new app.doc.tables.OperationsSection());
        items.add(new app.doc.tables.RelationshipSection());
        items.add(new app.doc.tables.CommentSection());
        items.add(new app.doc.tables.AppearsInSection());
    }
}

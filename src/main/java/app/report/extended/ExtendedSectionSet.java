package app.report.extended;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

/**
 * Extended preset for report output.
 *
 * <p>Description: This preset lists the report sections for extended exports,
 * including the template section.
 *
 * <p>Usage: Use for exports that include the extended section list.
 *
 * @see app.report.layout.BasePageRenderer
 * @see app.report.full.FullSectionSet
 * @see app.report.extended.ExtendedSectionFactory
 */
public class ExtendedSectionSet extends BasePageRenderer
{
    /**
     * Adds the extended set of report sections.
     *
     * @param items the output list
     * @param context the report context passed to sections that need it
     */
    @Override
    protected void addElements(java.util.List<app.doc.tables.Section2> items, ReportContext context)
    {
        // Element details lead here too. This preset has the full list except the two enumeration
        // sections.
        items.add(new app.doc.tables.ElementDetails(context));

        items.add(new app.doc.tables.AttributeSection());
        items.add(new app.doc.tables.OperationTables());
        items.add(new app.doc.tables.RelationshipTableSection());
        // TemplateSection sits between RelationshipTableSection and TaggedValueSection, the same
        // place it has in the full preset.
        items.add(new app.doc.tables.TemplateSection());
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

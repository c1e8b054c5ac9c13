package app.report.full;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.AttributeSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.EnumerationLiteralsSection;
import app.doc.tables.EnumerationSection;
import app.doc.tables.OperationsSection;
import app.doc.tables.PropertySection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.doc.tables.TemplateSection;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

/**
 * Full preset for detailed report output.
 *
 * <p>Description: This preset lists the full set of report sections in a
 * fixed order.
 *
 * <p>Usage: Use for full model documentation exports.
 *
 * @see app.report.layout.BasePageRenderer
 * @see app.report.full.CompactSectionSet
 */
public class FullSectionSet extends BasePageRenderer
{
    /**
     * Adds the full set of report sections.
     *
     * @param items the output list
     * @param context the report context passed to sections that need it
     */
    @Override
    protected void addElements(List<Section2> items, ReportContext context)
    {
        // Sections are added in display order, and this list order is the order the report emits
        // them. The element details come first, so the title block always leads the page.
        items.add(new ElementDetails(context));
        
        items.add(new AttributeSection());
        // OperationTables is written fully qualified while the other sections are imported. It and
        // OperationsSection further down are separate classes, and both are added.
        items.add(new app.doc.tables.OperationTables());
        items.add(new EnumerationLiteralsSection());
        
        // This preset adds RelationshipTableSection here and RelationshipSection near the end, so
        // relationships can show up in two sections.
        items.add(new RelationshipTableSection());
        items.add(new TemplateSection());
        items.add(new TaggedValueSection(context));
        
        // Both category sections are kept, CategorySection2 before CategorySection, matching the
        // order in the other presets.
        items.add(new CategorySection2());
        items.add(new CategorySection());
        items.add(new ChartRelationSection());
        items.add(new PropertySection());
        items.add(new OperationsSection());
        items.add(new EnumerationSection());
        items.add(new RelationshipSection());
        items.add(new CommentSection());
        items.add(new AppearsInSection());
    }

}

/*
 * Supplies the sections of an element page by overriding addElements from BasePageRenderer. The
 * override appends seven sections to the given list in a fixed order. It starts with element
 * details, built from the context with properties under "root", and ends with the section listing
 * where the element appears. Each call appends a new set of section objects.
 */
package v.htmlreport.site;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.FilteredChildSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

/**
 * Factory that creates report sections for an element page.
 */
public class ReportSectionProvider extends BasePageRenderer {
    
    /**
     * Default constructor.
     */
    public ReportSectionProvider() {
    }
    
    /**
     * Adds the element page sections to the list.
     * {@inheritDoc}
     */
    @Override
    protected void addElements(final List<Section2> sections, final ReportContext ctx) {
        // The element details section is added first, built from the context with properties under
        // "root".
        sections.add(ElementDetails.withProperties(ctx, "root"));
        sections.add(new RelationshipTableSection());
        sections.add(new FilteredChildSection());
        sections.add(new CategorySection());        
        sections.add(new ChartRelationSection());
        sections.add(new CommentSection());
        sections.add(new AppearsInSection());
    }
}

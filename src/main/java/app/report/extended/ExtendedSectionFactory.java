package app.report.extended;

import app.report.export.ReportContext;
import app.report.layout.DefaultPageRenderer;

/**
 * Extended renderer with custom title details.
 *
 * <p>Description: This renderer swaps in a specialized ElementDetails
 * implementation.
 *
 * <p>Usage: Use for exports with extended element-specific details.
 *
 * @see app.report.layout.DefaultPageRenderer
 * @see app.report.extended.SpecialPropertyRenderer
 */
public class ExtendedSectionFactory extends DefaultPageRenderer {
    /**
     * Creates the title details section with extended property handling.
     *
     * @param context report context
     * @return custom ElementDetails implementation
     */
    @Override
    protected app.doc.tables.ElementDetails createTitleElement(ReportContext context)
    {
        // The hook is overridden only to put this subclass in place of the title section. The rest
        // of the page layout stays as DefaultPageRenderer builds it.
        return new SpecialPropertyRenderer(context);
    }
}

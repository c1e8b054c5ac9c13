/*
 * Renders the page titled Glossary, with TableContentAction as the title element so label and
 * alias properties are shown as styled HTML.
 */
package app.glossary;

import app.doc.tables.ElementDetails;
import app.report.export.ReportContext;
import app.report.layout.DefaultPageRenderer;

public class GlossaryProvider extends DefaultPageRenderer {

    public GlossaryProvider() {
        super("Glossary");
    }

    @Override
    protected ElementDetails createTitleElement(ReportContext context) {
        return new TableContentAction(context);
    }

}

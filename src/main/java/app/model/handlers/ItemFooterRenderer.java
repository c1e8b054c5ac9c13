package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.xml.XmlElement;
import v.nodes.ItemHeaderWriter;

/**
 * Closes an element's part of the report with a rule, after the header and sections that its
 * handler wrote.
 */
public class ItemFooterRenderer extends ElementHandler {

    @Override
    protected boolean doProcess(HtmlReportContext context, XmlElement work, ItemHeaderWriter headerWriter) {
        context.getIndexWriter().writeRaw("<hr />");
        return true;
    }
}

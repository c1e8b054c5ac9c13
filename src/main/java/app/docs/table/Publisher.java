/*
 * Contract for objects that render a diagram page into an HTML page using the report context.
 */
package app.docs.table;

import app.docs.DiagramPage;
import app.htmlelement.HtmlPage;
import app.report.export.ReportContext;

public interface Publisher {
    void render(HtmlPage pg, DiagramPage diagramPage, ReportContext context);
}

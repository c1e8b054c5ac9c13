/*
 * Builds an HTML page whose head links the given stylesheet, served as UTF-8 HTML.
 */
package report.table;

import app.htmlelement.HeadLink;
import app.htmlelement.HtmlPage;

public class StylesheetPage extends HtmlPage {

    public StylesheetPage(String styleHref) {
        addLink(new HeadLink(this, styleHref, "stylesheet", "text/css"));
        setContentType("text/html; charset=UTF-8");
    }
}

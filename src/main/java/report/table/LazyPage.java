/*
 * Supplies an HTML file writer whose page is created on the first getPage call and then reused.
 */
package report.table;

import app.htmlelement.HtmlFileWriter;
import app.htmlelement.HtmlPage;
import app.publisher.PublishException;
import app.report.export.LongPathTracker;

public class LazyPage extends HtmlFileWriter {

    private HtmlPage page2;
    private final String styleName;

    public LazyPage(String str, String styleName, LongPathTracker tracker) throws PublishException {
        super(str, tracker);
        this.styleName = styleName;
    }

    @Override
    public HtmlPage getPage() {
        // The first call builds a page linked to the stylesheet name; later calls return that same
        // instance.
        if (page2 == null) {
            page2 = new StylesheetPage(styleName);
        }
        return page2;
    }
}

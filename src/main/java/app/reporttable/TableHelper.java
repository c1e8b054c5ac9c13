package app.reporttable;

import app.model.ModelElement3;
import app.report.export.ReportContext;

/** Links of the report's tables. */
public class TableHelper {

    private TableHelper() {
    }

    /** The url of the element's page where the report publishes the element; else null. */
    public static String getElementUrl(ModelElement3 element, ReportContext context) {
        if (element == null || !context.isPublishable(element)) {
            return null;
        }
        return context.getPages().modelLinkFor(element, true);
    }
}

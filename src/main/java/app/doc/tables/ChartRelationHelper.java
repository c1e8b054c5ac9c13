package app.doc.tables;

import app.model.ModelElement3;

/**
 * Reads the chart relationships of an element for its report.
 */
class ChartRelationHelper {

    private ChartRelationHelper() {
    }

    /** Whether chart relationships leave or enter the element. */
    static boolean hasChartRelationships(ModelElement3 element) {
        return element.fromChartRelationshipCount() > 0 || element.toChartRelationshipCount() > 0;
    }
}

/*
 * Shows the first model held in the doActivity property, using the inherited property-detail
 * section under the Do Activity heading.
 */
package app.model.handlers;

import app.report.html.ReportStrings;

/**
 * Handles the doActivity container element.
 */
public class DoActivityElement extends PropertyDetailElement {

    @Override
    protected String getEntryKey() {
        return "doActivity";
    }

    @Override
    protected String getEntryLabelKey() {
        return ReportStrings.DO_ACTIVITY;
    }

}

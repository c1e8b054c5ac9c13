package app.model.handlers;

import app.report.html.ReportStrings;

/**
 * Handles the entry container element.
 */
public class EntryElement extends PropertyDetailElement {

    /**
     * Reuses the base rendering for the entry property.
     */
    @Override
    protected String getEntryKey() {
        return "entry";
    }

    @Override
    protected String getEntryLabelKey() {
        return ReportStrings.ENTRY;
    }
}

/*
 * Reuses the inherited property-detail section for the "exit" property, titled with the Exit
 * label.
 */
package app.model.handlers;

import app.report.html.ReportStrings;

/**
 * Handles the exit container element.
 */
public class ExitElement extends PropertyDetailElement {

    @Override
    protected String getEntryKey() {
        return "exit";
    }

    @Override
    protected String getEntryLabelKey() {
        return ReportStrings.EXIT;
    }

}

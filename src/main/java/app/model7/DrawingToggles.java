/*
 * Moves report options through the steps of a conflict. Apply marks the text as changed. Revert
 * runs the documentation action and marks the options as changed. Discard undoes that action when
 * one exists and clears both flags. The panel-facing names forward to these three, so both callers
 * end in the same state changes.
 */
package app.model7;

import app.report.model.ReportOptions;

public class DrawingToggles {

    public DrawingToggles() {
    }

    public void markText(ReportOptions options) {
        options.setTextChanged(true);
    }

    public void applyDocumentation(ReportOptions options) {
        // documentationAction(true) is run without a null check, so it must yield an action.
        options.documentationAction(true).execute();
        options.setOptionsChanged(true);
    }

    public void revertDocumentation(ReportOptions options) {
        if (options.documentationAction(false) != null) {
            options.documentationAction(false).undo();
        }
        options.setTextChanged(false);
        options.setOptionsChanged(false);
    }

    // The names ModelContext calls.

    public void apply(ReportOptions options) {
        markText(options);
    }

    public void revert(ReportOptions options) {
        applyDocumentation(options);
    }

    public void discard(ReportOptions options) {
        revertDocumentation(options);
    }

    // The names the show description conflict panel calls.

    public void overwriteShowDescription(ReportOptions options) {
        apply(options);
    }

    public void revertShowDescription(ReportOptions options) {
        revert(options);
    }

    public void resetShowDescription(ReportOptions options) {
        discard(options);
    }
}

package app.diagram10;

import document.bit.Row2;

/**
 * Row bound to the document generator's context.
 */
public class ReportSelectorPanel extends Row2 {
    /**
     * Creates a new ReportSelectorPanel object.
     */
    public ReportSelectorPanel() {
        // The context is read once, here; later changes are not seen.
        setValue(DocumentGenerator.getContext());
    }
}

package app.diagram10;

import document.bit.ElementGroup;

/**
 * Element group bound to the document generator's context.
 */
public class ReportSelectorDialog extends ElementGroup {
    /**
     * Creates a new ReportSelectorDialog object.
     */
    public ReportSelectorDialog() {
        // The context is read once, here; later changes are not seen.
        setValue(DocumentGenerator.getContext());
    }
}

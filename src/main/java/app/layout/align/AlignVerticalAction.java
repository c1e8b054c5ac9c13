/*
 * Action labelled "Vertical" with mnemonic V; applyToSelection calls cut on the active view,
 * errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignVerticalAction extends AlignActionBase {
    public AlignVerticalAction() {
        super("Vertical", 'V', "icons/JALTATOR/toolbar/AlignJustifyVertical.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.cut();
    }
}

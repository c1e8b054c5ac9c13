/*
 * Action labelled "Same Width" with mnemonic W; applyToSelection calls copy on the active view,
 * errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class SameWidthAction extends AlignActionBase {
    public SameWidthAction() {
        super("Same Width", 'W', "icons/JALTATOR/toolbar/SameWidth.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.copy();
    }
}

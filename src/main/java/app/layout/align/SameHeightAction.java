/*
 * Action labelled "Same Height" with mnemonic S; applyToSelection calls paste on the active view,
 * errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class SameHeightAction extends AlignActionBase {
    public SameHeightAction() {
        super("Same Height", 'S', "icons/JALTATOR/toolbar/SameHeight.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.paste();
    }
}

/*
 * Action labelled "Right" with mnemonic R; applyToSelection calls clearView on the active view,
 * errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignRightAction extends AlignActionBase {
    public AlignRightAction() {
        super("Right", 'R', "icons/JALTATOR/toolbar/AlignRight.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.clearView();
    }
}

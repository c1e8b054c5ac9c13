/*
 * Action labelled "Left" with mnemonic L; applyToSelection calls deactivate on the active view,
 * errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignLeftAction extends AlignActionBase {
    public AlignLeftAction() {
        super("Left", 'L', "icons/JALTATOR/toolbar/AlignLeft.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.deactivate();
    }
}

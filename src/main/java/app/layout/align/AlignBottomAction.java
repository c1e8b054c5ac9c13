/*
 * Action labelled "Bottom" with mnemonic B; its applyToSelection passes the active view to
 * activate, with errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignBottomAction extends AlignActionBase {
    public AlignBottomAction() {
        super("Bottom", 'B', "icons/JALTATOR/toolbar/AlignBottom.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.activate();
    }
}

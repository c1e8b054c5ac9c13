/*
 * Action labelled "Top" with mnemonic T; applyToSelection calls refresh on the active view, errors
 * logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignTopAction extends AlignActionBase {
    public AlignTopAction() {
        super("Top", 'T', "icons/JALTATOR/toolbar/AlignTop.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.refresh();
    }
}

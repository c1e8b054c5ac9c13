/*
 * Action labelled "Horizontal" with mnemonic H; applyToSelection calls selectAll on the active
 * view, with errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignHorizontalAction extends AlignActionBase {
    public AlignHorizontalAction() {
        super("Horizontal", 'H', "icons/JALTATOR/toolbar/AlignJustifyHorizontal.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.selectAll();
    }
}

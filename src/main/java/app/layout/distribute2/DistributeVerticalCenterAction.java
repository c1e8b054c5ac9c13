/*
 * Action labelled "Vertical Center" with mnemonic C; applyToSelection calls snapToGrid on the
 * active view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeVerticalCenterAction extends DistributeActionBase {
    public DistributeVerticalCenterAction() {
        super("Vertical Center", 'C', "icons/JALTATOR/toolbar/DistributeUniformVerCenter.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.snapToGrid();
    }
}

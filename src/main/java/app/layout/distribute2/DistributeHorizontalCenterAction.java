/*
 * Action labelled "Horizontal Center" with mnemonic O; applyToSelection calls zoomReset on the
 * active view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeHorizontalCenterAction extends DistributeActionBase {
    public DistributeHorizontalCenterAction() {
        super("Horizontal Center", 'O', "icons/JALTATOR/toolbar/DistributeUniformHorCenter.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.zoomReset();
    }
}

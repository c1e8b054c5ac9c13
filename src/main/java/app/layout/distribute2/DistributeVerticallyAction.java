/*
 * Action labelled "Vertically" with mnemonic V; applyToSelection calls zoomOut on the active view,
 * available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeVerticallyAction extends DistributeActionBase {
    public DistributeVerticallyAction() {
        super("Vertically", 'V', "icons/JALTATOR/toolbar/DistributeVerUniformSpace.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.zoomOut();
    }
}

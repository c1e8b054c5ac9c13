/*
 * Action labelled "Horizontally" with mnemonic H; applyToSelection calls zoomIn on the active
 * view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeHorizontallyAction extends DistributeActionBase {
    public DistributeHorizontallyAction() {
        super("Horizontally", 'H', "icons/JALTATOR/toolbar/DistributeHorUniformSpace.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.zoomIn();
    }
}

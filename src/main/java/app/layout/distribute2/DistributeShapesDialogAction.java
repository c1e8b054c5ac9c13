/*
 * Action labelled "Distribute Shapes..." with mnemonic D; applyToSelection calls distributeShapes
 * on the active view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeShapesDialogAction extends DistributeActionBase {
    public DistributeShapesDialogAction() {
        super("Distribute Shapes...", 'D', "icons/JALTATOR/toolbar/DistributeShapeDialog.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.distributeShapes();
    }
}

/*
 * Action labelled "By Right Edges" with mnemonic R; applyToSelection calls showGrid on the active
 * view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeRightEdgesAction extends DistributeActionBase {
    public DistributeRightEdgesAction() {
        super("By Right Edges", 'R', "icons/JALTATOR/toolbar/DistributeUniformRightEdges.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.showGrid();
    }
}

/*
 * Action labelled "By Bottom Edges" with mnemonic B; applyToSelection calls undo on the active
 * view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeBottomEdgesAction extends DistributeActionBase {
    public DistributeBottomEdgesAction() {
        super("By Bottom Edges", 'B', "icons/JALTATOR/toolbar/DistributeUniformBottomEdges.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.undo();
    }
}

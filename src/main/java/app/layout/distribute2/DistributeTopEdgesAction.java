/*
 * Action labelled "By Top Edges" with mnemonic T; applyToSelection calls hideGrid on the active
 * view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeTopEdgesAction extends DistributeActionBase {
    public DistributeTopEdgesAction() {
        super("By Top Edges", 'T', "icons/JALTATOR/toolbar/DistributeUniformTopEdges.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.hideGrid();
    }
}

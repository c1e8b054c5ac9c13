/*
 * Action labelled "By Left Edges" with mnemonic L; applyToSelection calls zoomToFit on the active
 * view, available only while snapping is on.
 */
package app.layout.distribute2;

import app.view.DiagramView;

public class DistributeLeftEdgesAction extends DistributeActionBase {
    public DistributeLeftEdgesAction() {
        super("By Left Edges", 'L', "icons/JALTATOR/toolbar/DistributeUniformLeftEdges.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.zoomToFit();
    }
}

/*
 * Action labelled "By Left Edges" with mnemonic L; running it calls zoomToFit on the diagram view
 * the base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeLeftEdgesAction extends DistributeAction {

	public DistributeLeftEdgesAction() {
		super("By Left Edges", 'L', "icons/JALTATOR/toolbar/DistributeUniformLeftEdges.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.zoomToFit();
	}
}

/*
 * Action labelled "By Right Edges" with mnemonic R; running it calls showGrid on the diagram view
 * the base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeRightEdgesAction extends DistributeAction {

	public DistributeRightEdgesAction() {
		super("By Right Edges", 'R', "icons/JALTATOR/toolbar/DistributeUniformRightEdges.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.showGrid();
	}
}

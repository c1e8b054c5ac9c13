/*
 * Action labelled "By Bottom Edges" with mnemonic B; running it calls undo on the diagram view the
 * base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeBottomEdgesAction extends DistributeAction {

	public DistributeBottomEdgesAction() {
		super("By Bottom Edges", 'B', "icons/JALTATOR/toolbar/DistributeUniformBottomEdges.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.undo();
	}
}

/*
 * Action labelled "By Top Edges" with mnemonic T; running it calls hideGrid on the diagram view
 * the base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeTopEdgesAction extends DistributeAction {

	public DistributeTopEdgesAction() {
		super("By Top Edges", 'T', "icons/JALTATOR/toolbar/DistributeUniformTopEdges.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.hideGrid();
	}
}

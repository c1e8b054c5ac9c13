/*
 * Action labelled "By Vertical Centers" with mnemonic V; running it calls snapToGrid on the
 * diagram view the base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeVerCentersAction extends DistributeAction {

	public DistributeVerCentersAction() {
		super("By Vertical Centers", 'V', "icons/JALTATOR/toolbar/DistributeUniformVerCenter.png");
	}

	protected void applyToDiagram(DiagramView dv) {
		dv.snapToGrid();
	}
}

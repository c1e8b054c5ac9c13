/*
 * Action labelled "By Horizontal Centers" with mnemonic H; running it calls zoomReset on the
 * diagram view the base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeHorCentersAction extends DistributeAction {

	public DistributeHorCentersAction() {
		super("By Horizontal Centers", 'H', "icons/JALTATOR/toolbar/DistributeUniformHorCenter.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.zoomReset();
	}
}

/*
 * Action labelled "Vertically" with mnemonic V; running it calls zoomOut on the diagram view the
 * base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeVerSpaceAction extends DistributeAction {

	public DistributeVerSpaceAction() {
		super("Vertically", 'V', "icons/JALTATOR/toolbar/DistributeVerUniformSpace.png");
	}

	protected void applyToDiagram(DiagramView dv) {
		dv.zoomOut();
	}
}

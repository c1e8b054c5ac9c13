/*
 * Action labelled "Horizontally" with mnemonic H; running it calls zoomIn on the diagram view the
 * base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeHorSpaceAction extends DistributeAction {

	public DistributeHorSpaceAction() {
		super("Horizontally", 'H', "icons/JALTATOR/toolbar/DistributeHorUniformSpace.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.zoomIn();
	}
}

/*
 * Action labelled "Distribute Shapes..." with mnemonic D; running it calls distributeShapes on the
 * diagram view the base class resolves.
 */
package app.distribute;

import app.view.DiagramView;

public class DistributeShapesAction extends DistributeAction {

	public DistributeShapesAction() {
		super("Distribute Shapes...", 'D', "icons/JALTATOR/toolbar/DistributeShapeDialog.png");
	}
	
	protected void applyToDiagram(DiagramView dv) {
		dv.distributeShapes();
	}
}

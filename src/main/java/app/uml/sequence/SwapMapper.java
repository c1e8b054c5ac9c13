/*
 * Fills association end names through the inherited logic, then exchanges the first entries of the
 * two arrays. The left and right keys trade places while any other entries stay as filled. Both
 * arrays need at least one element.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.uml.mapping2.AssociationHandler;
import app.xml.XmlElement;

public class SwapMapper extends AssociationHandler {
	
	@Override
	public void fillNames(XmlElement file, DiagramContext context, String[] myKeyAndDescription, String[] sshwapKeyAndDescription) {
		super.fillNames(file, context, myKeyAndDescription, sshwapKeyAndDescription);
		
		// swapping the left and right side
		String swapHelp = myKeyAndDescription[0];
		myKeyAndDescription[0] = sshwapKeyAndDescription[0];
		sshwapKeyAndDescription[0] = swapHelp;
	}
	
}

/*
 * Element tree node that can be built from a Column2 or from any ModelElement3 and adds no
 * behaviour of its own.
 */
package app.evneren;

import app.galriza.DiagramModeSetting2;
import app.model.Column2;

public class DiagramNode3 extends app.evneren.ElementTreeNode {

	public DiagramNode3(Column2 element, DiagramModeSetting2 ds ) {
		super(element, ds);
	}

	public DiagramNode3(app.model.ModelElement3 element, DiagramModeSetting2 ds) {
		super(element, ds);
	}

}

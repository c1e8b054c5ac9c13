/*
 * Model element node for a foreign key that adds no behaviour of its own.
 */
package app.evneren;

import app.galriza.DiagramModeSetting2;
import v.model.ForeignKey;

public class ElementNode extends ModelElementNode {

	public ElementNode(ForeignKey element, DiagramModeSetting2 ds ) {
		super(element, ds);
	}

}

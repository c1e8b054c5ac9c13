/*
 * An IndexedPropertyNode for one property, fixed to ModelProperty.PROCESS_TYPES.
 */
package app.undo2;

import app.checkin.ModelProperty;

public class PointNode extends IndexedPropertyNode {
	
	public PointNode(ModelProperty prop) {
		super(prop, ModelProperty.PROCESS_TYPES);
	}
}

/*
 * Shape filter that accepts any shape with a non-null effect, whatever that effect's type.
 */
package app.editor.menu;

import app.shape.Shape2;
import app.util.ShapeFilter;

class HasAttachmentCheck implements ShapeFilter {
	final AttachmentMenuFilter owner;

	HasAttachmentCheck(AttachmentMenuFilter owner) {
		this.owner=owner;
	}

	public boolean accepts(Shape2 s) {
		return ( s.getEffect()!=null );
	}
}

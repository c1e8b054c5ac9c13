/*
 * Shape filter that accepts only shapes reporting themselves flagged; AttachmentMenuFilter applies
 * it to the selection.
 */
package app.editor.menu;

import app.shape.Shape2;
import app.util.ShapeFilter;

class FlagCheck implements ShapeFilter {
	final AttachmentMenuFilter owner;

	FlagCheck(AttachmentMenuFilter owner) {
		this.owner=owner;
	}

	public boolean accepts(Shape2 s) {
		return ( s.isFlagged() );
	}
}

package app.dnd;

import app.transfer.ElementIdTransferable;

/**
 * The plain element ids of a drag from the model tree, carried under the element id flavor that
 * the drop targets read.
 */
public class ElementListTransferable extends ElementIdTransferable {

	public ElementListTransferable(String[] ids) {
		super(ids);
	}
}

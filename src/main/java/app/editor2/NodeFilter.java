/*
 * Visitor filter that accepts an Element2 only when its ConfirmationItem is selected in the owner
 * panel. That item is the node itself, a SpanNode's owning item or a ResultCell's row. Any other
 * node is rejected.
 */
package app.editor2;

import app.text.Element2;
import app.text.Visitor;

class NodeFilter implements Visitor<Element2> {
	final ConfirmationPanel owner;

	NodeFilter(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean accepts(Element2 node) {

		ConfirmationItem n;

		// ensures node is a confirmation item or parent
		if (node instanceof ConfirmationItem) {
			n = (ConfirmationItem) node;
		} else if (node instanceof SpanNode) {
			n = ((SpanNode) node).owningItem();
		} else if (node instanceof ResultCell) {
			n = ((ResultCell) node).getRow();
		} else {
			n = null;
		}

		if (n != null) {
			// Selection is tracked by item index, so membership is checked through the panel's
			// indexOfItem.
			return owner.selection.contains(owner.indexOfItem(n));
		} else {
			return false;
		}
	}

	public boolean allowsNone() {
		return false;
	}
}

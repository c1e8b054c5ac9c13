/*
 * Implements ElementNavigator in raw form for the confirmation panel. Nodes are ConfirmationItems
 * addressed by panel index. Containers are EditableTextCells: items, their SpanNode children, and
 * each span's ResultCell entry. The typed methods do the work, and the Object-typed methods at the
 * end only cast and delegate. advanceItem and retreatItem share pendingReset: stepping out of a
 * ResultCell to an item sets it, and the next step from that item lands on a child's entry rather
 * than on the child span.
 */
package app.editor2;

import java.awt.Component;

class NodeNavigator implements ElementNavigator {
	final ConfirmationPanel owner;
	/**
	 * True only between a step that left a ResultCell and the next advance or retreat. Each such
	 * call reads the flag and clears it first.
	 */
	private boolean pendingReset;

	NodeNavigator(ConfirmationPanel owner) {
		this.owner = owner;
		pendingReset = false;
	}

	public ConfirmationItem findNode(Component obj) {
		if (obj instanceof ConfirmationItem) {
			return (ConfirmationItem) obj;
		}
		return null;
	}

	public boolean isSelectableNode(ConfirmationItem node) {
		// Locked items are not selectable.
		return !node.isLocked();
	}

	public int indexOfNode(ConfirmationItem node) {
		return owner.indexOfItem(node);
	}

	public ConfirmationItem nodeAtIndex(int index) {
		return owner.getItemAt(index);
	}

	public int getStartCount() {
		return owner.countItems(true);
	}

	public int getEndCount() {
		return owner.countItems(false);
	}

	public EditableTextCell findContainer(Component obj) {
		if (obj instanceof EditableTextCell) {
			return (EditableTextCell) obj;
		}
		return null;
	}

	public EditableTextCell firstNode() {
		// Returns null for an empty panel. Otherwise item 0 serves as both node and container
		// cell.
		if (owner.countItems(true) > 0) {
			return owner.getItemAt(0);
		}
		return null;
	}

	public EditableTextCell lastNode() {
		// The last cell is the last item's last child entry, or the item itself when it has no
		// children. For example, 3 items whose last has 2 children give that item's
		// children.get(1).getEntry().
		int cnt = owner.countItems(true);
		if (cnt > 0) {
			ConfirmationItem i = owner.getItemAt(cnt - 1);
			cnt = i.children.size();
			if (cnt == 0) {
				return i;
			}
			return i.children.get(cnt - 1).getEntry();
		}
		return null;
	}

	public void reset() {
		pendingReset = false;
	}

	public EditableTextCell advanceItem(EditableTextCell item) {
		SpanNode r;
		// The flag is cleared before any branch, so it affects only this step unless a branch sets
		// it again.
		boolean reset = pendingReset;
		pendingReset = false;

		if (item instanceof SpanNode) {
			r = ((SpanNode) item).nextSpan();
			if (r != null) {
				return r;
			}

			// With no next span, the step climbs to the span's owning item.
			return ((SpanNode) item).owningItem();
		}
		if (item instanceof ResultCell) {
			r = ((ResultCell) item).getModel().nextSpan();
			if (r != null) {
				return r.getEntry();
			}

			// Leaving a result cell for its row sets the flag, so the next step from that row
			// lands on an entry.
			pendingReset = true;
			return ((ResultCell) item).getRow();
		}

		if (item instanceof ConfirmationItem) {
			ConfirmationItem itm = owner.getPreviousItem((ConfirmationItem) item);
			if (itm != null) {
				if (itm.children.size() > 0) {
					if (reset) {
						return itm.children.get(itm.children.size() - 1).getEntry();
					} else {
						return itm.children.get(itm.children.size() - 1);
					}
				} else {
					if (reset) {
						// With no children to land in, the pending state is carried on to the next
						// step.
						pendingReset = reset;
					}
					return itm;
				}
			}

			// When there is no previous item, null is returned and the flag is kept.
			if (reset) {
				pendingReset = reset;
			}
		}

		return null;
	}

	public EditableTextCell retreatItem(EditableTextCell item) {
		SpanNode r;
		boolean reset = pendingReset;
		pendingReset = false;

		if (item instanceof SpanNode) {
			r = ((SpanNode) item).previousSpan();
			if (r != null) {
				return r;
			}
			// With no previous span, the step goes to the item after the span's owner.
			return owner.getNextItem(((SpanNode) item).owningItem());
		}
		if (item instanceof ResultCell) {
			r = ((ResultCell) item).getModel().previousSpan();
			if (r != null) {
				return r.getEntry();
			}
			// The flag is set as in advanceItem, so the next retreat from that item lands on its
			// first child's entry.
			pendingReset = true;
			return owner.getNextItem(((ResultCell) item).getRow());
		}
		if (item instanceof ConfirmationItem) {
			if (((ConfirmationItem) item).children.size() > 0) {
				if (reset) {
					return ((ConfirmationItem) item).children.get(0).getEntry();
				} else {
					return ((ConfirmationItem) item).children.get(0);
				}
			} else {
				// A childless item cannot use the flag, so it is passed on to the next item.
				if (reset) {
					pendingReset = reset;
				}
				return owner.getNextItem((ConfirmationItem) item);
			}
		}
		return null;
	}

	/**
	 * Follows the same route as advanceItem but never reads or sets pendingReset. Unlike
	 * advanceItem, it goes from a span to the next span's entry, and from an item always to the
	 * previous item's last child entry.
	 */
	public EditableTextCell parentItem(EditableTextCell item) {
		if (item instanceof SpanNode) {
			SpanNode r = ((SpanNode) item).nextSpan();
			if (r != null) {
				return r.getEntry();
			}
			return ((SpanNode) item).owningItem();
		}
		if (item instanceof ResultCell) {
			return ((ResultCell) item).getModel();
		}
		if (item instanceof ConfirmationItem) {
			ConfirmationItem itm = owner.getPreviousItem((ConfirmationItem) item);
			if (itm != null) {
				if (itm.children.size() > 0) {
					return itm.children.get(itm.children.size() - 1).getEntry();
				} else {
					return itm;
				}
			}
		}

		return null;
	}

	/**
	 * Stateless route close to retreatItem. A span goes to its own entry, a result cell to its
	 * model's previous span (the span itself), and an item to its first child or, with none, to
	 * the next item.
	 */
	public EditableTextCell childItem(EditableTextCell item) {
		if (item instanceof SpanNode) {
			return ((SpanNode) item).getEntry();
		}
		if (item instanceof ResultCell) {
			SpanNode r = ((ResultCell) item).getModel().previousSpan();
			if (r != null) {
				return r;
			}
			return owner.getNextItem(((ResultCell) item).getRow());
		}
		if (item instanceof ConfirmationItem) {
			if (((ConfirmationItem) item).children.size() > 0) {
				return (EditableTextCell) ((ConfirmationItem) item).children.get(0);
			} else {
				return owner.getNextItem((ConfirmationItem) item);
			}
		}
		return null;
	}

	/**
	 * The Object-typed methods below only cast and delegate, so an argument of another type throws
	 * ClassCastException.
	 */
	public Object childOf(Object containerItem) {
		return childItem((EditableTextCell) containerItem);
	}

	public Object parentOf(Object containerItem) {
		return parentItem((EditableTextCell) containerItem);
	}

	public Object retreat(Object containerItem) {
		return retreatItem((EditableTextCell) containerItem);
	}

	public Object advance(Object containerItem) {
		return advanceItem((EditableTextCell) containerItem);
	}

	public Object lastItem() {
		return lastNode();
	}

	public Object firstItem() {
		return firstNode();
	}

	public Object nodeAt(int index) {
		return nodeAtIndex(index);
	}

	public int indexOf(Object node) {
		return indexOfNode((ConfirmationItem) node);
	}

	public boolean isSelectable(Object node) {
		return isSelectableNode((ConfirmationItem) node);
	}

	public Object asContainer(Component obj) {
		return findContainer(obj);
	}

	public Object asNode(Component obj) {
		return findNode(obj);
	}
}

package app.panes;

import java.awt.Component;

/**
 * The one selected item of a pane's sections. Selecting another item deselects the last; a
 * selection that is told (fireEvent) hands the item to onComponent, and clearing it calls onReset.
 */
public abstract class TextCellRenderer {

	private RevisionTableBase selected;

	public RevisionTableBase getSelected() {
		return selected;
	}

	public void setSelected(RevisionTableBase item, boolean repaint, boolean fireEvent) {
		if (item == selected) {
			return;
		}
		if (selected != null) {
			selected.setSelectedState(false);
			if (repaint) {
				((Component) selected).repaint();
			}
		}
		selected = item;
		if (item != null) {
			item.setSelectedState(true);
			if (repaint) {
				((Component) item).repaint();
			}
			if (fireEvent) {
				onComponent((Component) item);
			}
		} else if (fireEvent) {
			onReset();
		}
	}

	/** A click on the item selects it. */
	public void handleClick(RevisionTableBase item) {
		setSelected(item, true, true);
	}

	protected abstract void onComponent(Component component);

	protected abstract void onReset();
}

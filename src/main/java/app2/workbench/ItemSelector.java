package app2.workbench;

import javax.swing.JComboBox;

import app.usecase.ElementInfo;

/**
 * A drop-down of a story pane's header that chooses among the items of its story. A clearable
 * selector offers an empty choice first; a searchable one lets the user type to find an item.
 * Subclasses name the items (itemsOf) and the one the story has (selectedOf).
 */
public abstract class ItemSelector extends JComboBox<Object> {

	private boolean clearable;
	private ElementInfo story;
	private boolean filling;

	protected ItemSelector(boolean clearable, boolean searchable) {
		this.clearable = clearable;
		setEditable(searchable);
	}

	protected abstract Object[] itemsOf(ElementInfo story);

	protected abstract Object selectedOf(ElementInfo story);

	/** Told when the user chose an item (null for the empty choice). */
	protected abstract void itemChosen(ElementInfo story, Object item);

	public void setClearable(boolean clearable) {
		this.clearable = clearable;
		setStory(story);
	}

	public void setSearchable(boolean searchable) {
		setEditable(searchable);
	}

	public ElementInfo getStory() {
		return story;
	}

	/** Lists the story's items, its own item chosen. */
	public void setStory(ElementInfo story) {
		this.story = story;
		filling = true;
		try {
			removeAllItems();
			if (clearable) {
				addItem(null);
			}
			if (story != null) {
				for (Object item : itemsOf(story)) {
					addItem(item);
				}
				setSelectedItem(selectedOf(story));
			}
		} finally {
			filling = false;
		}
	}

	@Override
	protected void fireActionEvent() {
		super.fireActionEvent();
		if (!filling && story != null) {
			itemChosen(story, getSelectedItem());
		}
	}
}

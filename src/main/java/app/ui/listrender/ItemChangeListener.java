package app.ui.listrender;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Re-sorts the notes when the item state changes.
class ItemChangeListener implements ItemListener {
	ItemChangeListener(UseCaseBrowser owner) { this.owner = owner; }
	final UseCaseBrowser owner;
	/**
	 * Any state change, selection or deselection alike, triggers a re-sort.
	 */
	public void itemStateChanged(ItemEvent ie) { owner.sortNotes(); }
}

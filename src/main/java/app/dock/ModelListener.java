/*
 * Relays changes from a ToolItem2 to its ToolbarButton. Icon and label changes refresh the button
 * and recompute its size before input listeners hear of them, while label edits only notify.
 */
package app.dock;

import javax.swing.Icon;

import app.ui.listeners.LabelListener;

class ModelListener implements LabelListener {
	final ToolbarButton owner;
	
	ModelListener(final ToolbarButton owner) {
		this.owner = owner;
	}
	@Override
	public void onIconsChanged(ToolItem2 source, Icon old, Icon current) {
		owner.updateIcon();
		// Size depends on the icon, so it is recomputed after the icon is applied.
		owner.updateSize();
		owner.onIconChanged(source, old, current);
	}

	@Override
	public void onLabelChanged(ToolItem2 source, String old, String current) {
		owner.updateText();
		owner.updateSize();
		owner.onTextChanged(source, old, current);
	}

	@Override
	public void onLabelEdited(ToolItem2 source, String old, String current) {
		owner.onTextCommitted(source, old, current);
	}
}

/*
 * Contract for a UI action item: callback registration, activation and selection hooks, enabled
 * and visible state, text, tooltip, description, ID, icon, mnemonic and accelerator, plus refresh.
 * ToolItem2 supplies defaults.
 */
package ui.model;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract interface Item
{
	public abstract void addCallback(Callback callback);

	public abstract void removeCallback(Callback callback);

	public abstract void activate();

	public abstract void onSelected();

	public abstract boolean isEnabled();

	public abstract void setAccelerator(KeyStroke keyStroke);

	public abstract String getText();

	public abstract String getTooltip();

	public abstract String getDescription();

	public abstract String getId();

	public abstract Icon getIcon();

	public abstract void refresh();

	public abstract char getMnemonic();

	public abstract boolean isVisible();
}

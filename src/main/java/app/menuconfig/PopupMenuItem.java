package app.menuconfig;

import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

/**
 * One entry of a configured pop-up menu (a PopupMenuConfig): a plain entry runs its listener; an
 * entry with sub-items opens them as a nested pop-up; an entry with a selected state is a toggle.
 * A null entry of a menu's items stands for a separator.
 */
public class PopupMenuItem {

	private final String text;
	private final boolean enabled;

	/** The nested entries, or null for an entry that opens none. */
	public final PopupMenuItem[] subItems;

	/** The toggle state, or null for an entry that is no toggle. */
	public final Boolean selected;

	/** Told when the entry is chosen. */
	public final ActionListener listener;

	public PopupMenuItem(String text, boolean enabled, PopupMenuItem[] subItems, Boolean selected, ActionListener listener) {
		this.text = text;
		this.enabled = enabled;
		this.subItems = subItems;
		this.selected = selected;
		this.listener = listener;
	}

	public String getText() {
		return text;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The menu button of a plain entry: its text, enabled state and listener. */
	public JCommandMenuButton createButton() {
		JCommandMenuButton button = new JCommandMenuButton(text, null);
		if (listener != null) {
			button.addActionListener(listener);
		}
		button.setEnabled(enabled);
		return button;
	}
}

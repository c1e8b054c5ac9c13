/*
 * Holds a command name, icon, label and tooltip, and tells registered LabelListeners about each
 * icon, label or tooltip change, passing itself with the old and new value. Listeners are kept in
 * the order they were added, without duplicates, and null entries are skipped when firing. Each
 * setter fires even when the new value equals the old one.
 */
package app.dock;

import java.util.Vector;

import javax.swing.Icon;

import app.ui.listeners.LabelListener;

public class DefaultItemModel implements ToolItem2 {
	private String name;
	private Icon icon;
	private String caption;
	private String description;

	/**
	 * The command is stored without notifying listeners.
	 */
	public void setCommand(String value) {
		name = value;
	}

	public String getCommand() {
		return name;
	}

	private Vector<LabelListener> listeners = new Vector<LabelListener>();

	public void setIcon(javax.swing.Icon value) {
		javax.swing.Icon oldValue = getIcon();
        icon = value;
		fireIconChanged(oldValue, value);
	}

	public javax.swing.Icon getIcon() {
		return icon;
	}

	public void setLabel(String value) {
		String oldValue = getLabel();
		caption = value;
		fireCaptionChanged(oldValue, value);
	}

	public String getLabel() {
		return caption;
	}

	public void setTooltip(String value) {
		String oldValue = getTooltip();
		// Tooltip changes reach listeners through onLabelEdited, not onLabelChanged.
		this.description = value;
		fireDescriptionChanged(oldValue, value);
	}

	public String getTooltip() {
		return description;
	}

	public void addListener(LabelListener listener) {
		// Adding an equal listener again has no effect, so it is notified once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Returns false when the listener was not registered.
	 */
	public boolean removeListener(LabelListener listener) {
		return listeners.remove(listener);
	}

	private void fireIconChanged(Icon oldIcon, Icon newIcon) {
		for (LabelListener listener : listeners) {
			if (listener != null) {
				listener.onIconsChanged(this, oldIcon, newIcon);
			}
		}
	}

	private void fireCaptionChanged(String oldCaption, String newCaption) {
		for (LabelListener listener : listeners) {
			if (listener != null) {
				listener.onLabelChanged(this, oldCaption, newCaption);
			}
		}
	}

	private void fireDescriptionChanged(String oldDescription,
			String newDescription) {
		for (LabelListener listener : listeners) {
			if (listener != null) {
				listener.onLabelEdited(this, oldDescription, newDescription);
			}
		}
	}
}

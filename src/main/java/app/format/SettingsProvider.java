package app.format;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The action state of the story pane's editors that the tool bar and menus follow: each editor
 * keeps its own snapshot, and the one of the editor that was last activated is current. A change
 * of the current state is reported under the action id, with the new enabled flag as value.
 */
public class SettingsProvider {

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private SettingsSnapshot current;

	/** A new, empty snapshot for an editor. */
	public SettingsSnapshot createState() {
		return new SettingsSnapshot();
	}

	/** Makes the snapshot current and reports each of its states. */
	public void applyState(SettingsSnapshot snapshot) {
		current = snapshot;
		for (String actionId : snapshot.actionIds()) {
			support.firePropertyChange(actionId, null, snapshot.isEnabled(actionId));
		}
	}

	public boolean isCurrent(SettingsSnapshot snapshot) {
		return snapshot != null && snapshot == current;
	}

	/** Whether the action is enabled in the current state. */
	public boolean isEnabled(String actionId) {
		return current != null && current.isEnabled(actionId);
	}

	/** Runs the action through the handler of the current state, when it is enabled. */
	public Object invoke(String actionId, Object argument) {
		if (isEnabled(actionId) && current.getHandler(actionId) != null) {
			return current.getHandler(actionId).invoke(actionId, argument);
		}
		return null;
	}

	void fire(String actionId, boolean enabled) {
		support.firePropertyChange(actionId, null, enabled);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}

package app.format;

import app.actions.ActionHandler;

/**
 * Records an editor's action state and, while the editor's snapshot is current, reports it.
 */
public final class ActionStates {

	private ActionStates() {
	}

	public static void update(boolean enabled, String actionId, ActionHandler handler, SettingsProvider provider,
			SettingsSnapshot snapshot) {
		snapshot.set(actionId, enabled, handler);
		if (provider.isCurrent(snapshot)) {
			provider.fire(actionId, enabled);
		}
	}
}

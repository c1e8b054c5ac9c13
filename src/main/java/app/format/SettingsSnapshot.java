package app.format;

import java.util.LinkedHashMap;
import java.util.Map;

import app.actions.ActionHandler;

/**
 * The state of an editor's named actions: for each action id, whether it is enabled and the
 * handler that runs it.
 */
public class SettingsSnapshot {

	private final Map<String, Boolean> enabled = new LinkedHashMap<String, Boolean>();
	private final Map<String, ActionHandler> handlers = new LinkedHashMap<String, ActionHandler>();

	public void set(String actionId, boolean on, ActionHandler handler) {
		enabled.put(actionId, on);
		handlers.put(actionId, handler);
	}

	public boolean isEnabled(String actionId) {
		return Boolean.TRUE.equals(enabled.get(actionId));
	}

	public ActionHandler getHandler(String actionId) {
		return handlers.get(actionId);
	}

	public Iterable<String> actionIds() {
		return enabled.keySet();
	}
}

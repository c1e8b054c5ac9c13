package app2.scenarioactions;

import app.actions.ActionRegistry;

/**
 * Carries out the scenario editor's actions over the registry their changes go to, and tells
 * the callback after each.
 */
public class ScenarioActionHandler {

	private final ActionRegistry registry;
	private Runnable callback;

	public ScenarioActionHandler(ActionRegistry registry) {
		this.registry = registry;
	}

	public ActionRegistry getRegistry() {
		return registry;
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	/** An action of the editor was carried out. */
	public void performed() {
		if (callback != null) {
			callback.run();
		}
	}

	public void dispose() {
		callback = null;
	}
}

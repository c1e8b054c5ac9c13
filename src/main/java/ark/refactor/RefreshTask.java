/*
 * Passes the current project and its cache to the plugin's context through addObject.
 * SyncPlugin.refreshView schedules this task only when that context is set.
 */
package ark.refactor;

import app.arm.ValueSource;

class RefreshTask extends ValueSource {
	final SyncPlugin plugin;

	RefreshTask(SyncPlugin _plugin) {
		this.plugin = _plugin;
	}

	@Override
	public Object getValue() {
		plugin.context.addObject(ProjectState.getInstance().getProject(),
				ProjectState.getInstance().getCache(), true);
		return null;
	}
	
}

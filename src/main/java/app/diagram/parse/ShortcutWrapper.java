/*
 * Wraps an existing Sheet as a Loader with no XML node and returns it as the supplied trigger;
 * init, load and release do nothing.
 */
package app.diagram.parse;

import app.visio.events.Loader;
import app.visio.events.TriggerSupplier;
import app.visio.model.Sheet;

public class ShortcutWrapper extends Loader implements TriggerSupplier {
	private Sheet shortcut;
	
	public ShortcutWrapper(Sheet shortcut) {
		super(null);
		this.shortcut = shortcut;
	}
	
	public Sheet getTrigger() {
		return shortcut;
	}

	@Override
	public void init() {}
	@Override
	public void load() {}
	@Override
	public void release() {}
}

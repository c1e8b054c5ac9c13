/*
 * Only onRefresh acts. Bound, unbound, close and component show or hide notifications are ignored,
 * so nothing is rebuilt on those events.
 */
package app.editor2;

import java.awt.Component;

import app.config.Settings;
import app.config.SettingsListener;

/** Rebuilds the panel when the settings are refreshed. */
class RefreshListener implements SettingsListener {

	public RefreshListener(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;

	public void onRefresh(Settings source) {
		panel.rebuild();
	}
	public void onBound(Settings source) {}
	public void onClose(Settings source) {}
	public void onComponentHidden(Component src) {}
	public void onComponentShown(Component src) {}
	public void onUnbound(Settings source) {}
	
}

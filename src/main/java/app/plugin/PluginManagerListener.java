/*
 * Bridges settings events to a PluginManager. A refresh saves both plugin lists through
 * unregisterAll, and every other callback does nothing.
 */
package app.plugin;

import java.awt.Component;

import app.config.Settings;
import app.config.SettingsListener;

class PluginManagerListener implements SettingsListener {
	/**
	 * The manager whose lists are saved on each refresh.
	 */
	final PluginManager manager;

	PluginManagerListener(PluginManager manager) {
		this.manager = manager;
	}

	/** {@inheritDoc} */
	public void onClose(Settings owner) {

	}

	/** {@inheritDoc} */
	public void onRefresh(Settings owner) {
		manager.unregisterAll();
	}

	/** {@inheritDoc} */
	public void onBound(Settings owner) {

	}

	/** {@inheritDoc} */
	public void onUnbound(Settings owner) {

	}

	/** {@inheritDoc} */
	public void onComponentShown(Component comp) {

	}

	/** {@inheritDoc} */
	public void onComponentHidden(Component comp) {

	}
}

/*
 * Gives every SettingsListener callback an empty body, so an abstract base lets subclasses
 * override only the events they handle.
 */
package app.config;

import java.awt.Component;

public abstract class SettingsListenerAdapter implements SettingsListener {
	@Override
	public void onUnbound(Settings settings) {
	}

	@Override
	public void onBound(Settings settings) {
	}

	@Override
	public void onClose(Settings settings) {
	}

	@Override
	public void onRefresh(Settings settings) {
	}

	@Override
	public void onComponentShown(Component comp) {
	}

	@Override
	public void onComponentHidden(Component comp) {
	}
}

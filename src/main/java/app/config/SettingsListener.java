/*
 * Callbacks through which Settings reports its binding, unbinding, refresh and close, and
 * components being shown or hidden.
 */
package app.config;

import java.awt.Component;

public interface SettingsListener {
	public void onUnbound(Settings settings);

	public void onBound(Settings settings);

	public void onRefresh(Settings settings);
	
	public void onClose(Settings settings);
	
	public void onComponentShown(Component comp);

	public void onComponentHidden(Component comp);
}

/*
 * Popup-panel callback that also collects Node2 items and returns them as an array.
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

import app.pluginconfig.Node2;

public interface PopupContent extends PopupPanelCallback {
	public void addItem( Node2 item );
	public Node2[] getItems();
}

package app.shadow2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Class FormatChangeListener.
 */
class FormatChangeListener implements PropertyChangeListener {

	/**
	 * Refreshes the owning panel whenever the shared format property changes.
	 */
	private final ShadowFormatPanel  owner;

	/**
	 * Instantiates a new format change listener.
	 *
	 * @param shadowFormatPanel the owning panel
	 */
	FormatChangeListener(ShadowFormatPanel  shadowFormatPanel) {
		owner = shadowFormatPanel;
	}

	/**
	 * Property change.
	 *
	 * @param arg0 the event
	 */
	public void propertyChange(PropertyChangeEvent arg0) {
		// The event content is ignored; the panel always rereads its full state.
		owner.refreshFormat();
	}
} // end FormatChangeListener

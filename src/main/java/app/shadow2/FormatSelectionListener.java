/*
 * Relays selection-change events from an edit session to the shadow format panel, which then
 * reloads its controls from the current shapes or the global format.
 */
package app.shadow2;

import app.selection.SelectionEvent;
import app.selection.SelectionListener;

class FormatSelectionListener implements SelectionListener {

	private final ShadowFormatPanel  owner;

	FormatSelectionListener(ShadowFormatPanel  shadowFormatPanel) {
		owner = shadowFormatPanel;
	}

	/**
	 * Selection changed.
	 *
	 * @param arg0 the event
	 */
	public void selectionChanged(SelectionEvent arg0) {
		owner.refreshFormat();
	}

} // end FormatSelectionListener

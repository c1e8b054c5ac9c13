package app.gridui;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Cell editor listener that saves the card and notifies the host diagram when editing stops.
 */
public class EditorChangeListener implements CellEditorListener {

	private CardPanel card;

	public EditorChangeListener(CardPanel panel) {
		this.card = panel;
	}


	/**
	 * A cancelled edit changes nothing, so there is nothing to save.
	 */
	public void editingCanceled(ChangeEvent e) {
	}

	/**
	 * Saves only in CRC mode, via saveIfModified, but always notifies view listeners.
	 */
	public void editingStopped(ChangeEvent e) {
		card.saveIfModified();
		card.getHost().notifyViewListeners();
	}

} // end EditorChangeListener

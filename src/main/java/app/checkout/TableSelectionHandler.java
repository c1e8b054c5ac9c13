/*
 * Reacts to selection in the revision table. With one row selected, the text area shows that
 * revision's description; with two rows selected, the compare button is enabled. The button is
 * disabled first on every change, so any other count leaves it off. A single row out of range, or
 * a missing entry or description, clears the text.
 */
package app.checkout;

import javax.swing.JTextArea;

import app.branch.RevisionTableModel3;
import app.checkin.serial.CheckinLog;

/**
 * A null array returns right after the button is disabled, leaving the text area unchanged.
 */
class TableSelectionHandler implements SelectionHandler {	final JTextArea content;	final RevisionHistoryPanel panel;TableSelectionHandler(RevisionHistoryPanel i_panel, JTextArea i_content) { panel = i_panel; content = i_content; }public void onSelectionChanged(RevisionTableModel3 i_model, int[] i_array) { if(panel.compareButton != null) panel.compareButton.setEnabled(false); if(i_array == null)  return; if(i_array.length == 1) { int row = i_array[0]; if(i_model.getRowCount() > row && row > -1) { CheckinLog entry = i_model.getRevision(row); if(entry != null && entry.getDescription() != null) { content.setText(entry.getDescription()); }			 else { content.setText(""); } } else { content.setText(""); } }        else if(i_array.length == 2 && panel.compareButton != null) { panel.compareButton.setEnabled(true); } }}

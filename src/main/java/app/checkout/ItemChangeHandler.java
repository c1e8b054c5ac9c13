/*
 * Forwards every item state change, selecting and deselecting alike, to
 * RevisionHistoryPanel.onLimitChanged.
 */
package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeHandler implements ItemListener {	final RevisionHistoryPanel panel;ItemChangeHandler(RevisionHistoryPanel i_panel) { panel = i_panel; }public void itemStateChanged(ItemEvent e) { panel.onLimitChanged(); }}

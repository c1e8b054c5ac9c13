/*
 * Routes an action event to RevisionHistoryPanel.exportAll; nothing in the event itself is read.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateG implements ActionListener {	final RevisionHistoryPanel panel;ActionDelegateG(RevisionHistoryPanel i_panel) { panel = i_panel; }public void actionPerformed(ActionEvent e) { panel.exportAll(); }}

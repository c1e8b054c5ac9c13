/*
 * Routes an action event to RevisionHistoryPanel.exportSelected; nothing in the event itself is
 * read.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateE implements ActionListener {	final RevisionHistoryPanel panel;ActionDelegateE(RevisionHistoryPanel i_panel) { panel = i_panel; }public void actionPerformed(ActionEvent e) { panel.exportSelected(); }}

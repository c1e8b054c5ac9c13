/*
 * When run, starts a reconnect from the panel's top-level window, with the panel's controller as
 * host settings and its listener as callback.
 */
package app.checkout;

import javax.swing.SwingUtilities;

class ReconnectRunnable implements Runnable {	final RevisionHistoryPanel panel;ReconnectRunnable(RevisionHistoryPanel i_panel) { panel = i_panel; }public void run() { (new ReconnectController(SwingUtilities.getRoot(panel), panel.controller, panel.listener)).reconnect(); }}

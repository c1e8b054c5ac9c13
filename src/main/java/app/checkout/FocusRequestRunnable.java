/*
 * When run, moves keyboard focus to the panel's revision table; as a Runnable it can be queued to
 * run later.
 */
package app.checkout;

class FocusRequestRunnable implements Runnable {	final RevisionHistoryPanel panel;FocusRequestRunnable(RevisionHistoryPanel i_panel) { panel = i_panel; }public void run() { panel.revisionTable.requestFocus(); }}

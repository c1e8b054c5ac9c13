/*
 * Routes the Cancel button's action to SwitchProjectDialog.onCancel, which records choice 2 and
 * closes the dialog.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {	final SwitchProjectDialog dialog;CancelActionListener(SwitchProjectDialog i_dialog) { dialog = i_dialog; }public void actionPerformed(ActionEvent e) { dialog.onCancel(); }}

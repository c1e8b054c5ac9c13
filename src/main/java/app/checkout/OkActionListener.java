/*
 * Routes the OK button's action to SwitchProjectDialog.onOk, which records choice 0 and closes the
 * dialog.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {	final SwitchProjectDialog dialog;OkActionListener(SwitchProjectDialog i_dialog) { dialog = i_dialog; }public void actionPerformed(ActionEvent e) { dialog.onOk(); }}

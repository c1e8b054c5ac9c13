package app.monitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * DialogAction is the action listener for Dialog button.
 */
final class DialogAction implements ActionListener {
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The confirm dialog's result is ignored.
		JOptionPane.showConfirmDialog(DebugWindow.frame, "O . o");
	}
}

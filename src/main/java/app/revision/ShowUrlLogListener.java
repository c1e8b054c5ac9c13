/*
 * Opens a history dialog for the dialog's repository name so the user can browse the log of the
 * merge target. The outcome of that dialog is not used.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.branch.DialogUtils;
import app.branch.HistoryDialog2;

class ShowUrlLogListener implements ActionListener {
		final MergeDialog2 dialog;

		ShowUrlLogListener(MergeDialog2 d) {
			dialog = d;
		}

		public void actionPerformed(ActionEvent arg0) {
			String url = dialog.repoUrl;
			
			HistoryDialog2 histDialog = new HistoryDialog2(dialog.context.createLogModel(url));
			if( JOptionPane.OK_OPTION == DialogUtils.showDialog(dialog, histDialog)) {
			}
		}
	}

/*
 * Opens a history dialog for the from URL. When the user confirms with OK, the chosen entries are
 * copied into the start and end revision fields.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.branch.DialogUtils;
import app.branch.HistoryDialog2;
import app.util.PathUtils;

class ShowRevisionLogListener implements ActionListener {
		final boolean showStart;
		final MergeDialog2 dialog;

		ShowRevisionLogListener( MergeDialog2 d, boolean show ) {
			dialog = d;
			showStart = show;
		}

		public void actionPerformed(ActionEvent arg0) {
			String url = dialog.getUrl();
			String relativePath = PathUtils.relativePath(dialog.baseUrl, url);
			// A null relative path ends the action without opening any history dialog.
			if (relativePath == null) {
				return;
			}
			HistoryDialog2 histDialog = new HistoryDialog2(dialog.context.createLogModel(relativePath));
			if( JOptionPane.OK_OPTION == DialogUtils.showDialog(dialog, histDialog)) {
				int to = histDialog.getLastSelectedIndex();	// descending order
				int from = histDialog.getFirstSelectedIndex();
				// With a single selection, the From panel's button clears from, so only the start
				// field is filled. The To panel's button clears to, so only the end field is
				// filled.
				if( ! histDialog.hasMultipleSelection() ) {
					if (showStart) {
						from = -1;
					}else {
						to = -1;
					}
				}
				// Only positive values are written, so -1 and 0 leave the field as it was.
				if( to > 0 ) {
					dialog.startRevField.setText( to + "" );
				}
				if( from > 0 ) {
					dialog.endRevField.setText( from + "" );
				}
			}
		}
	}

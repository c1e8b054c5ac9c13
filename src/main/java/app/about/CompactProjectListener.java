/*
 * Lets the user pick a project file, compacts it and reports its size before and after. The file
 * is first opened through Session. A null handle means the file is in use, and the action stops
 * with an error. Otherwise the handle is released in a finally block, even when compacting throws.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.config2.InstallPaths;
import app.dialog5.FileDialogs;
import app.dialog5.ProjectFileFilter;
import app.i18n.Translator;
import app.dialog.Dialogs;
import app.session.ProjectHandle;
import app.session.Session;

class CompactProjectListener implements ActionListener {
	final ToolsPanel panel;

	CompactProjectListener(ToolsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		File chosen = FileDialogs.openFile(SwingUtilities.getRoot(panel), InstallPaths.getInstallPath(), 0, new FileFilter[] {new ProjectFileFilter()});
		if (chosen != null) {
			ProjectHandle project = Session.open(chosen);
			
			if (project != null) {
				try {
					// Both sizes are read from the file on disk, so they show what compacting
					// changed there.
					String before = formatSize(chosen.length());
					 
					Session.compact(chosen);
					
					String after = formatSize(chosen.length());
					Dialogs.showMessage(SwingUtilities.getRoot(panel), Translator.format("Compact project completed. (File size {0} -> {1})", before, after), Translator.translate("Compact Project"), JOptionPane.INFORMATION_MESSAGE);
				} finally {
					Session.release(project);
				}
			} else {
				Dialogs.showMessage(SwingUtilities.getRoot(panel), Translator.translate("Action aborted since the chosen file is currently in used."), Translator.translate("Compact Project"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Sizes of at most 1024 bytes are shown raw. Larger sizes are divided into kB and, above 1024
	 * kB, into MB, with one decimal. For example, 1536 gives "1.5 kB" and 3145728 gives "3 MB". MB
	 * is the largest unit, so 2 GB shows as "2,048 MB".
	 */
	private String formatSize(long fileSize) {
		String unit =  " bytes";
		if (fileSize <= 1024) {
			return fileSize + unit;
		}
		
		double size = fileSize;
		if (size > 1024) {
			size = size / 1024.0;
			unit = " kB";
		}
		if (size > 1024) {
			size = size / 1024.0;
			unit = " MB";
		}
		return new DecimalFormat("#,###.#").format(size) + unit;
	}

}

package app.teamwork.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import app.branch.DialogUtils;
import app.dialog.BaseDialog2;
import app.dialog.Dialogs;
import app.dialog5.ProjectFileFilter;
import app.i18n.LanguageManager;
import app.overwrite.OverwriteConfirm;
import app.tree5.FileUtils;

/**
 * Shows the project file of a revision fetched from the server, and saves a copy of it where the
 * user chooses. The fetched file is temporary: cleanup deletes it once the dialog is closed.
 */
public class RevisionFileDialog extends BaseDialog2 {

	private File file;

	public RevisionFileDialog(File file, String projectName) {
		this.file = file;
		LanguageManager lm = LanguageManager.getInstance();
		JLabel label = new JLabel("<html>" + lm.format("Revision of project {0}:", new String[] { projectName })
				+ "<br/>" + file.getName() + " (" + file.length() + " bytes)</html>");
		label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton save = DialogUtils.createButton("Save As...", 's', null, e -> saveAs());
		JButton close = DialogUtils.createButton("Close", 'c', null, e -> closeDialog(0));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		buttons.add(close);
		setLayout(new BorderLayout());
		add(label, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		DialogUtils.setupDialog(this, 420, 150, projectName);
	}

	final void saveAs() {
		File target = app.filechooser.FileChooser.chooseFile(this, app.config.Preferences.getInstance().getWorkingDirectory(), 0,
				new FileFilter[] { new ProjectFileFilter() }, 1, "Save As");
		if (target == null) {
			return;
		}
		if (!target.getName().toLowerCase().endsWith("." + OverwriteConfirm.MODEL_EXTENSION)) {
			target = new File(target.getPath() + "." + OverwriteConfirm.MODEL_EXTENSION);
		}
		if (OverwriteConfirm.confirm(target, true, this, OverwriteConfirm.MODEL_EXTENSION)) {
			FileUtils.copy(file, target);
			if (!target.isFile()) {
				Dialogs.showError(this, LanguageManager.getInstance().translate("Save file fail."));
			}
		}
	}

	/** Deletes the fetched file. */
	public void cleanup() {
		if (file != null) {
			file.delete();
			file = null;
		}
	}
}

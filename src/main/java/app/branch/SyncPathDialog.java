/*
 * Lets the user choose a target path for the project's checkout settings, either by typing it or
 * by picking a ClearCase view path in a repository tree. The constructor loads the settings, and
 * the field starts with their current target. Selecting a view path element copies its path into
 * the field through SyncPathTreeListener. OK writes the field text into the loaded settings as the
 * new target.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.midavex.MidaVex;
import app.vcs.model.CheckoutSettings;

/**
 * Synchronize pattern server relative path.
 */
public class SyncPathDialog extends BaseDialog2 {
	private final ProjectContext branch;
	/**
	 * Settings object returned by loadSettings; onOk changes its target in place.
	 */
	private final CheckoutSettings relativePath;
	/**
	 * Package-visible, together with pathField, so SyncPathTreeListener can read the selection and
	 * fill the field.
	 */
	MidaVex tree;
	JTextField pathField;

	public SyncPathDialog(ProjectContext branch) {
		this.branch = branch;
		ProjectFiles pf = new ProjectFiles(branch);
		relativePath = pf.loadSettings(true);

		layoutComponents();
		DialogUtils.setupDialog(this, 400, 400,
				"Synchronize pattern server relative path");
		// Runs after layoutComponents, because tree is only assigned in createTreePane.
		bindTreeListener();
		// The initial text comes from the saved target; later tree selections replace it.
		pathField.setText(relativePath.getTarget());
	}

	private void bindTreeListener() {
		tree.addTreeSelectionListener(new SyncPathTreeListener(this));
	}

	private void layoutComponents() {
		// Leaves 5-pixel gaps between the path row, the tree and the buttons.
		setLayout(new BorderLayout(5, 5));
		add(createPathRow(), BorderLayout.NORTH);
		add(createTreePane(), BorderLayout.CENTER);
		add(createButtonBar(), BorderLayout.SOUTH);
	}

	private Component createPathRow() {
		LanguageManager mgm = LanguageManager.getInstance();
		JLabel label = new JLabel(mgm.translate("Path: "));
		JTextField field = new JTextField();
		label.setLabelFor(field);
		pathField = field;

		JPanel p = new JPanel(new BorderLayout());
		p.add(label, BorderLayout.WEST);
		p.add(field, BorderLayout.CENTER);

		return p;
	}

	private Component createTreePane() {
		MidaVex tree = new MidaVex(new SyncPathTree(this, branch));
		this.tree = tree;
		return new JScrollPane(tree);
	}

	private Component createButtonBar() {
		JPanel buttons = DialogUtils.createOkCancelPanel(this,
				new SyncPathOkListener(this), new SyncPathCancelListener(this));
		return buttons;
	}

	protected void onOk() {
		relativePath.setTarget(pathField.getText());
		setResult(0);
		close();
	}

	protected void onCancel() {
		setResult(2);
		close();
	}
}

package app.templateui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.TemplateKind;
import app.project.Project2;
import app.templatestore.TemplateRecord;
import app.templatestore.TemplateStore;

/**
 * The template manager: lists the templates of a scope for one model type (every model type when
 * the owner is null), legacy and hidden ones included, and edits or deletes the one picked.
 */
public class TemplateManager extends BaseDialog2 {

	private final Project2 project;
	private final TemplateKind scope;
	private final String owner;
	private final DefaultListModel<TemplateChooser.Choice> model = new DefaultListModel<TemplateChooser.Choice>();
	private final JList<TemplateChooser.Choice> list = new JList<TemplateChooser.Choice>(model);

	TemplateManager(Project2 project, TemplateKind scope, String owner, String selectedId) {
		this.project = project;
		this.scope = scope;
		this.owner = owner;
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate("Manage Templates"));
		setDialogSize(480, 360);
		JButton edit = new JButton(lm.translate("Edit..."));
		JButton delete = new JButton(lm.translate("Delete"));
		JButton close = new JButton(lm.translate("Close"));
		edit.addActionListener(e -> editSelected());
		delete.addActionListener(e -> deleteSelected());
		close.addActionListener(e -> closeWithResult(DialogWindow.OK));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(edit);
		buttons.add(delete);
		buttons.add(close);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setEscapeOption(DialogWindow.OK);
		reload(selectedId);
	}

	public static void showManager(Project2 project, Component parent, TemplateKind scope, String owner, String selectedId) {
		DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(parent), true);
		dialog.setContent(new TemplateManager(project, scope, owner, selectedId));
		dialog.showDialog();
	}

	void reload(String selectedId) {
		model.clear();
		TemplateStore store = TemplateStore.open();
		try {
			for (TemplateRecord record : store.loadTemplates(scope, owner, true, project)) {
				model.addElement(new TemplateChooser.Choice(record));
				if (record.getId().equals(selectedId)) {
					list.setSelectedIndex(model.size() - 1);
				}
			}
		} finally {
			store.close();
		}
	}

	int getTemplateCount() {
		return model.size();
	}

	private void editSelected() {
		TemplateChooser.Choice choice = list.getSelectedValue();
		if (choice != null) {
			DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(this), true);
			dialog.setContent(new TemplateEditRequest(choice.template, !choice.template.isEditable(), null, project, null));
			dialog.showDialog();
			reload(choice.template.getId());
		}
	}

	void deleteSelected() {
		TemplateChooser.Choice choice = list.getSelectedValue();
		LanguageManager lm = LanguageManager.getInstance();
		if (choice != null && Dialogs.showConfirm(this, lm.translate("Are you sure you want to delete the template?"),
				lm.translate("Delete Template"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			TemplateStore store = TemplateStore.open(true);
			try {
				store.delete(choice.template.getId());
			} finally {
				store.close();
			}
			reload(null);
		}
	}
}

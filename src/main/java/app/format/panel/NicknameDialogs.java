package app.format.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.Translator;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Configure Nicknames: the nicknames of a project's model, with the original names first. Add...
 * makes a new nickname, Add User Language... one named after a language chosen from a list; OK
 * shows the model under the selected one.
 */
public final class NicknameDialogs extends BaseDialog2 {

	/** The entry that stands for the original names. */
	public static final String ORIGINAL = "Original";

	private final ModelRepository2 repository;
	private final DefaultListModel model;
	private final JList list;

	private NicknameDialogs(ModelRepository2 repository, DefaultListModel model, JList list) {
		this.repository = repository;
		this.model = model;
		this.list = list;
	}

	/** Adds the nicknames the repository holds and the list lacks, as another dialog may have made one. */
	void refresh() {
		for (String entry : entries(repository)) {
			if (!model.contains(entry)) {
				model.addElement(entry);
			}
		}
	}

	/** Adds the language as a nickname and selects it; false when the list holds it already. */
	boolean acceptLanguage(String language) {
		if (model.contains(language)) {
			return false;
		}
		model.addElement(language);
		list.setSelectedValue(language, true);
		return true;
	}

	/** The dialog for the repository of that id, which the project holds. */
	public static void show(Component parent, String repositoryId, Project2 project) {
		ModelRepository2 repository = project == null ? null : project.getModelContext();
		if (repository != null && (repositoryId == null || repositoryId.equals(repository.getId()))) {
			showConfigureNicknames(parent, project, repository);
		}
	}

	/** The entries of the dialog: the original names, then each nickname. */
	public static String[] entries(ModelRepository2 repository) {
		String[] names = repository.getNicknameTable() == null ? null : repository.getNicknameTable().getNames();
		String[] entries = new String[(names == null ? 0 : names.length) + 1];
		entries[0] = ORIGINAL;
		if (names != null) {
			System.arraycopy(names, 0, entries, 1, names.length);
		}
		return entries;
	}

	/** Shows the model under the entry: ORIGINAL (or null) for the original names. */
	public static void select(ModelRepository2 repository, String entry) {
		repository.switchNickname(entry == null || ORIGINAL.equals(entry) ? null : entry);
	}

	public static void showConfigureNicknames(Component parent, Project2 project, Object context) {
		final ModelRepository2 repository = project == null ? null : project.getModelContext();
		if (repository == null) {
			return;
		}
		final DefaultListModel model = new DefaultListModel();
		for (String entry : entries(repository)) {
			model.addElement(entry);
		}
		final JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		String current = repository.getCurrentNickname();
		list.setSelectedValue(current == null ? ORIGINAL : current, true);
		final NicknameDialogs dialog = new NicknameDialogs(repository, model, list);
		dialog.setLayout(new BorderLayout());
		dialog.add(new JScrollPane(list), BorderLayout.CENTER);
		JButton add = new JButton(Translator.translate("Add..."));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = JOptionPane.showInputDialog(dialog, Translator.translate("Nickname:"));
				if (name != null && name.trim().length() > 0 && !model.contains(name.trim())) {
					model.addElement(name.trim());
					list.setSelectedValue(name.trim(), true);
				}
			}
		});
		JButton language = new JButton(Translator.translate("Add User Language..."));
		language.addActionListener(new ShowAddLanguageAction(dialog));
		JButton ok = new JButton(Translator.translate("OK"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				select(repository, (String) list.getSelectedValue());
				dialog.closeDialog(DialogWindow.OK);
			}
		});
		JButton cancel = new JButton(Translator.translate("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.closeDialog(DialogWindow.CANCEL);
			}
		});
		dialog.setOkButton(ok);
		dialog.setCancelButton(cancel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(add);
		buttons.add(language);
		buttons.add(ok);
		buttons.add(cancel);
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.setDialogTitle(Translator.translate("Configure Nicknames"));
		dialog.setDialogSize(450, 300);
		DialogWindow window = DialogWindow.create(parent, true);
		window.setContent(dialog);
		window.display();
	}
}

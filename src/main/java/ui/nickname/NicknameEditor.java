package ui.nickname;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Manage Nickname: the names of one model element under each nickname of its project, in a table
 * whose second column the user edits; OK stores the names that changed.
 */
public final class NicknameEditor {

	private NicknameEditor() {
	}

	/** The rows of the editor: each nickname of the repository with the element's name under it. */
	public static Object[][] rows(ModelRepository2 repository, ModelElement3 element) {
		String[] names = repository == null || repository.getNicknameTable() == null ? null
				: repository.getNicknameTable().getNames();
		if (names == null) {
			return new Object[0][];
		}
		Object[][] rows = new Object[names.length][];
		for (int i = 0; i < names.length; i++) {
			rows[i] = new Object[] { names[i], element.getNickname(names[i]) };
		}
		return rows;
	}

	/** Stores each row's name under its nickname where it differs from the name held now. */
	public static void apply(ModelElement3 element, Object[][] rows) {
		for (Object[] row : rows) {
			String nickname = (String) row[0];
			String name = (String) row[1];
			if (name != null && !name.equals(element.getNickname(nickname))) {
				element.setNickPropertyValue(nickname, "name", name);
			}
		}
	}

	public static void openEditor(Project2 project, Component parent, final ModelElement3 element) {
		ModelRepository2 repository = project != null ? project.getModelContext() : element.getModelRepository();
		final DefaultTableModel model = new DefaultTableModel(rows(repository, element),
				new Object[] { Translator.translate("Nickname"), Translator.translate("Name") }) {
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		};
		final JTable table = new JTable(model);
		final BaseDialog2 dialog = new BaseDialog2();
		dialog.setLayout(new BorderLayout());
		dialog.add(new JScrollPane(table), BorderLayout.CENTER);
		JButton ok = new JButton(Translator.translate("OK"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (table.isEditing()) {
					table.getCellEditor().stopCellEditing();
				}
				Object[][] rows = new Object[model.getRowCount()][];
				for (int i = 0; i < rows.length; i++) {
					rows[i] = new Object[] { model.getValueAt(i, 0), model.getValueAt(i, 1) };
				}
				apply(element, rows);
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
		buttons.add(ok);
		buttons.add(cancel);
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.setDialogTitle(Translator.translate("Manage Nickname"));
		dialog.setDialogSize(400, 300);
		DialogWindow window = DialogWindow.create(parent == null ? null : SwingUtilities.getRoot(parent), true);
		window.setContent(dialog);
		window.display();
	}
}

package app.enumerations;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.dialog.BaseDialog2;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.dialog.OkCancelBar;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The dialog that makes an enumeration for tagged values: its name and its literals, one a line.
 * OK adds an "Enumeration" element with an "EnumerationLiteral" child a literal to the project;
 * an empty name is refused.
 */
public class EnumerationEditor extends BaseDialog2 {

	private final Project2 project;
	private final JTextField name = new JTextField(20);
	private final JTextArea literals = new JTextArea(6, 20);
	private ModelElement3 created;

	public EnumerationEditor(Project2 project) {
		this.project = project;
		setDialogTitle(Translator.translate("Create Enumeration"));
		JPanel fields = new JPanel(new BorderLayout(4, 4));
		JPanel top = new JPanel(new GridLayout(0, 1));
		top.add(new JLabel(Translator.translate("Name")));
		top.add(name);
		top.add(new JLabel(Translator.translate("Literals (one a line)")));
		fields.add(top, BorderLayout.NORTH);
		fields.add(new JScrollPane(literals), BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(fields, BorderLayout.CENTER);
		add(new OkCancelBar(this, () -> create() != null), BorderLayout.SOUTH);
	}

	/** Shows the dialog over the parent; answers the enumeration made, null when none was. */
	public static ModelElement3 open(Component parent, Project2 project, boolean modal) {
		EnumerationEditor editor = new EnumerationEditor(project);
		DialogWindow window = DialogWindow.create(parent, modal);
		window.setContent(editor);
		window.showDialog();
		return editor.created;
	}

	/** Adds the enumeration typed in; null, with a message, when its name is empty. */
	ModelElement3 create() {
		String text = name.getText().trim();
		if (text.length() == 0) {
			Dialogs.showMessageDialog(this, Translator.translate("Empty name is not allowed"),
					Translator.translate("Create Enumeration"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		created = project.getRepository().createElement("Enumeration", text);
		for (String line : literals.getText().split("\n")) {
			if (line.trim().length() > 0) {
				created.createChild("EnumerationLiteral", line.trim());
			}
		}
		return created;
	}
}

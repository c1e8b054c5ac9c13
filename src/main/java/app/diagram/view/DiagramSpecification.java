package app.diagram.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.diagram.Diagram2;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.Translator;

/**
 * The diagram specification: a diagram's name and documentation. OK stores them; an empty name
 * keeps the one the diagram has.
 */
public final class DiagramSpecification extends BaseDialog2 {

	private final Diagram2 diagram;
	final JTextField nameField = new JTextField();
	final JTextArea documentationArea = new JTextArea(8, 30);

	public DiagramSpecification(Diagram2 diagram) {
		this.diagram = diagram;
		setLayout(new BorderLayout(6, 6));
		JPanel fields = new JPanel(new BorderLayout(6, 6));
		JPanel name = new JPanel(new GridLayout(1, 2));
		name.add(new JLabel(Translator.translate("Name: ")));
		name.add(nameField);
		fields.add(name, BorderLayout.NORTH);
		fields.add(new JScrollPane(documentationArea), BorderLayout.CENTER);
		add(fields, BorderLayout.CENTER);
		nameField.setText(diagram.getName());
		documentationArea.setText(diagram.getDocumentation());
		JButton ok = new JButton(Translator.translate("OK"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply();
				closeDialog(DialogWindow.OK);
			}
		});
		JButton cancel = new JButton(Translator.translate("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog(DialogWindow.CANCEL);
			}
		});
		setOkButton(ok);
		setCancelButton(cancel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		setDialogTitle(Translator.translate("Diagram Specification"));
		setDialogSize(450, 300);
	}

	/** Stores the fields in the diagram. */
	void apply() {
		String name = nameField.getText();
		if (name != null && name.trim().length() > 0 && !name.equals(diagram.getName())) {
			diagram.setName(name);
		}
		String documentation = documentationArea.getText();
		if (documentation != null && !documentation.equals(diagram.getDocumentation())) {
			diagram.setDocumentation(documentation);
		}
	}

	public static void show(Component parent, Diagram2 diagram, boolean modal) {
		DialogWindow window = DialogWindow.create(parent, modal);
		window.setContent(new DiagramSpecification(diagram));
		window.display();
	}
}

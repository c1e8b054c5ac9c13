package app.ui.editor2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.model.editor.ModelEditorPanel;
import app.model.merge.ProjectDocument;
import app.model7.ModelStateToggler;

/**
 * Shows a merged project document's name (the language section) and documentation (its type change)
 * on the local, base and remote sides, and lets the user overwrite, revert or reset each. The
 * decisions are the ones ModelContext takes through ModelStateToggler: overwrite marks the local
 * side, revert takes the other side through the document's handler, reset undoes both.
 */
public class DocumentationEditorPanel {

	private final ModelEditorPanel owner;
	private final ModelStateToggler toggler = new ModelStateToggler();
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JTextField localName = field();
	private final JTextField baseName = field();
	private final JTextField remoteName = field();
	private final JTextField localType = field();
	private final JTextField baseType = field();
	private final JTextField remoteType = field();
	private final JButton[] nameButtons;
	private final JButton[] documentationButtons;
	private final JPanel content = new JPanel();
	private ProjectDocument document;

	public DocumentationEditorPanel(ModelEditorPanel argOwner) {
		owner = argOwner;
		nameButtons = new JButton[] {new JButton("Overwrite"), new JButton("Revert"), new JButton("Reset")};
		nameButtons[0].addActionListener(new LanguageOverwriteListener(this));
		nameButtons[1].addActionListener(new LanguageRevertListener(this));
		nameButtons[2].addActionListener(new LanguageResetListener(this));
		documentationButtons = new JButton[] {new JButton("Overwrite"), new JButton("Revert"), new JButton("Reset")};
		documentationButtons[0].addActionListener(new DocumentationOverwriteListener(this));
		documentationButtons[1].addActionListener(new DocumentationRevertListener(this));
		documentationButtons[2].addActionListener(new DocumentationResetListener(this));
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(section("Name", localName, baseName, remoteName, nameButtons));
		content.add(section("Documentation", localType, baseType, remoteType, documentationButtons));
		panel.add(content, BorderLayout.NORTH);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		refresh();
	}

	private static JTextField field() {
		JTextField field = new JTextField();
		field.setEditable(false);
		return field;
	}

	private static JPanel section(String title, JTextField local, JTextField base, JTextField remote, JButton[] buttons) {
		JPanel rows = new JPanel(new GridLayout(0, 2, 2, 2));
		rows.add(new JLabel("Value: "));
		rows.add(local);
		rows.add(new JLabel("Original Value: "));
		rows.add(base);
		rows.add(new JLabel("Conflict Value: "));
		rows.add(remote);
		JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton button : buttons) {
			buttonRow.add(button);
		}
		JPanel section = new JPanel(new BorderLayout());
		section.add(rows, BorderLayout.CENTER);
		section.add(buttonRow, BorderLayout.SOUTH);
		section.setBorder(BorderFactory.createTitledBorder(title));
		return section;
	}

	public Component getPanel() {
		return panel;
	}

	/** Shows the document; null clears the panel. */
	public void attach(ProjectDocument argDocument) {
		document = argDocument;
		refresh();
	}

	public void applyOverwriteName(ProjectDocument project) {
		toggler.applyNameChange(project);
	}

	public void applyRevertName(ProjectDocument project) {
		toggler.revertNameChange(project);
	}

	public void applyResetName(ProjectDocument project) {
		toggler.discardNameChange(project);
	}

	public void applyOverwriteDocumentation(ProjectDocument project) {
		toggler.applyTypeChange(project);
	}

	public void applyRevertDocumentation(ProjectDocument project) {
		toggler.revertTypeChange(project);
	}

	public void applyResetDocumentation(ProjectDocument project) {
		toggler.discardTypeChange(project);
	}

	void overwriteLanguage() {
		applyOverwriteName(document);
		changed();
	}

	void revertLanguage() {
		applyRevertName(document);
		changed();
	}

	void resetLanguage() {
		applyResetName(document);
		changed();
	}

	void overwriteDocumentation() {
		applyOverwriteDocumentation(document);
		changed();
	}

	void revertDocumentation() {
		applyRevertDocumentation(document);
		changed();
	}

	void resetDocumentation() {
		applyResetDocumentation(document);
		changed();
	}

	private void changed() {
		refresh();
		owner.refreshTree();
	}

	/**
	 * A section's overwrite and revert are offered while it is undecided and has changes; reset
	 * once a side was taken, as ModelContext's checks do.
	 */
	public void refresh() {
		content.setVisible(document != null);
		if (document == null) {
			return;
		}
		localName.setText(document.getLocalName());
		baseName.setText(document.getBaseName());
		remoteName.setText(document.getRemoteName());
		localType.setText(String.valueOf(document.getLocalType()));
		baseType.setText(String.valueOf(document.getBaseType()));
		remoteType.setText(String.valueOf(document.getRemoteTypeChar()));
		boolean nameDecided = document.isLocalCreated() || document.isRemoteCreated();
		boolean typeDecided = document.isLocalModified() || document.isRemoteModified();
		boolean changes = document.hasModelChanges();
		nameButtons[0].setEnabled(changes && !nameDecided);
		nameButtons[1].setEnabled(changes && !nameDecided);
		nameButtons[2].setEnabled(!changes && nameDecided);
		documentationButtons[0].setEnabled(changes && !typeDecided);
		documentationButtons[1].setEnabled(changes && !typeDecided);
		documentationButtons[2].setEnabled(!changes && typeDecided);
	}
}

package ui.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.conflict.ComponentGroup;
import app.docs2.TaggedEntry;
import app.model.editor.ModelEditorPanel;
import app.undo2.EditAction;

/**
 * Provides display and interaction with a name conflict entry, offering
 * overwrite, revert and reset actions.
 * 
 */
public class NameConflictPanel {

	/** Parent model editor panel this panel belongs to. */
	private final ModelEditorPanel parent;

	/** Current entry. */
	private TaggedEntry entry;

	/** Main UI panel. */
	private Component panel;

	/** Component group switched by the pending state of the entry. */
	private ComponentGroup enableGroup;

	/** Component group shown for conflicting entries. */
	private ComponentGroup showGroup;

	/** True when the entry had a pending conflict at the time it was set. */
	private boolean conflicting;

	/** A text field displaying the revision number. */
	private JTextField revisionField;

	/** A text field displaying the name of the entry. */
	private JTextField nameField;

	/** A text field displaying the conflicting name. */
	private JTextField conflictField;

	/**
	 * Constructor.
	 */
	public NameConflictPanel(ModelEditorPanel editor) {
		// The parent is set before buildUi, which registers listeners that refer back to this
		// panel.
		this.parent = editor;
		buildUi();
	}

	/**
	 * Creates the UI for the panel.
	 */
	private void buildUi() {
		JButton overwriteButton = new JButton("Overwrite");
		JButton revertButton = new JButton("Revert");
		JButton resetButton = new JButton("Reset");

		Component horizontalGlue = Box.createGlue();

		// arrange glue and buttons in a single row
		GridBagLayout gbl = new GridBagLayout();
		// The constraints are shared, and weightx is raised only for the glue, so the buttons stay
		// right-aligned at their preferred width.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.bottom = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(overwriteButton, gbc);
		gbl.setConstraints(revertButton, gbc);
		gbl.setConstraints(resetButton, gbc);
		gbc.weightx = 1.0;
		gbl.setConstraints(horizontalGlue, gbc);

		JPanel buttonPanel = new JPanel(gbl);
		buttonPanel.add(horizontalGlue);
		buttonPanel.add(overwriteButton);
		buttonPanel.add(revertButton);
		buttonPanel.add(resetButton);

		JLabel nameLabel = new JLabel("Name: ");
		JTextField nameField = new JTextField();
		nameField.setEditable(false);
		nameField.setText("");
		JComponent namePanel = createRow(nameLabel, nameField);
		this.nameField = nameField;
		
		JLabel conflictLabel = new JLabel("Conflict Name: ");
		// The local variable is reused for each field, so each field is stored in its member
		// before reassignment.
		nameField = new JTextField();
		nameField.setEditable(false);
		nameField.setText("");
		JComponent conflictPanel = createRow(conflictLabel, nameField);
		this.conflictField = nameField;

		JLabel revisionLabel = new JLabel("Revision: ");
		nameField = new JTextField();
		nameField.setEditable(false);
		nameField.setText(ProjectComparator.revisionLabel(-1));
		JComponent revisionPanel = createRow(revisionLabel, nameField);
		this.revisionField = nameField;

		showGroup = new ComponentGroup(new Component[] { overwriteButton,
				revertButton, resetButton, conflictPanel });
		// Reset is in the second group, so it is enabled opposite to overwrite, revert and the
		// conflict row.
		enableGroup = new ComponentGroup(new Component[] { overwriteButton,
				revertButton, conflictPanel }, new Component[] { resetButton });

		// give all labels the width of the widest one
		int labelWidth = 0;
		for (JComponent component : new JComponent[] { nameLabel,
				conflictLabel, revisionLabel }) {
			// All natural widths are measured first, then every label gets the maximum, which
			// keeps the field columns aligned.
			labelWidth = Math.max(labelWidth, component.getPreferredSize().width);
		}
		for (JComponent component : new JComponent[] { nameLabel,
				conflictLabel, revisionLabel }) {
			component.setPreferredSize(new Dimension(labelWidth,
					component.getPreferredSize().height));
		}

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
		labelPanel.add(namePanel);
		labelPanel.add(conflictPanel);
		labelPanel.add(revisionPanel);
		labelPanel.add(buttonPanel);
		labelPanel.add(Box.createGlue());

		labelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(labelPanel, BorderLayout.NORTH);
		contentPanel.add(Box.createGlue(), BorderLayout.CENTER);

		panel = contentPanel;

		// assign listeners
		overwriteButton.addActionListener(new NameOverwriteListener(this));
		revertButton.addActionListener(new NameRevertListener(this));
		resetButton.addActionListener(new NameResetListener(this));
	}

	/**
	 * Creates a combined label-content field panel.
	 * 
	 * @param label
	 *            Label.
	 * @param field
	 *            Text field.
	 * @return Panel.
	 */
	private JComponent createRow(JLabel label, JTextField field) {
		JPanel nameRow = new JPanel(new BorderLayout());
		nameRow.add(label, BorderLayout.WEST);
		nameRow.add(field, BorderLayout.CENTER);
		nameRow.add(Box.createVerticalStrut(3), BorderLayout.SOUTH);
		return nameRow;
	}

	/**
	 * Updates the model entry this panel is being applied to.
	 * 
	 * @param entry
	 *            New node entry.
	 */
	public void setEntry(TaggedEntry entry) {
		this.entry = entry;
		// This fails on a null entry. The flag is fixed here, so the controls stay shown after the
		// pending state ends.
		this.conflicting = this.entry.hasPendingTranslation();
		refresh();
	}

	/**
	 * Gets the UI panel of this instance.
	 * 
	 * @return Panel.
	 */
	public Component getPanel() {
		return panel;
	}

	/**
	 * Updates the panel content for the last set node entry.
	 */
	public void refresh() {
		// set/update entry name
		if (entry != null) {
			revisionField
					.setText(ProjectComparator.revisionLabel(entry.getRevision()));
			nameField.setText(entry.getCurrent());
			conflictField.setText(entry.getTranslation());
		}

		// Here entry is non-null, because conflicting can only become true through setEntry.
		if (conflicting) {
			showGroup.setActive(true);
			enableGroup.setActive(entry.hasPendingTranslation());
		} else {
			showGroup.setActive(false);
		}
	}

	/**
	 * User interface invocation of overwrite on name.
	 */
	final void overwrite() {
		applyLocal(entry);
		refresh();
		parent.refreshTree();
	}

	/**
	 * Executes the local view of the entry.
	 */
	public void applyLocal(TaggedEntry entry) {
		// No null check is done here, so getView(true) must return an action. Name entries have no
		// child nodes to propagate.
		EditAction action = entry.getView(true);
		action.execute();
	}

	/**
	 * User interface invocation of revert to conflict name.
	 */
	final void revert() {
		applyRemote(entry);
		refresh();
		parent.refreshTree();
	}

	/**
	 * Executes the other view of the entry.
	 */
	public void applyRemote(TaggedEntry entry) {
		EditAction action = entry.getOtherView(true);
		action.execute();
	}

	/**
	 * User interface invocation of reset.
	 */
	final void reset() {
		clearLocal(entry);
		refresh();
		parent.refreshTree();
	}

	/**
	 * Undoes both views of the entry.
	 */
	public void clearLocal(TaggedEntry entry) {
		// With false, either view may be absent, so each one is undone only when it is present.
		EditAction action = entry.getView(false);
		if (action != null) {
			action.undo();
		}
		action = entry.getOtherView(false);
		if (action != null) {
			action.undo();
		}
	}
}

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
import app.docs2.EntryState;
import app.model.editor.ModelEditorPanel;
import app.model.editor.PropertyPanel;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;

/**
 * Provides display and interaction with a value conflict entry, offering
 * overwrite, revert and reset actions.
 * 
 */
public class ValueConflictPanel {

	/** Parent model editor panel this panel belongs to. */
	private final ModelEditorPanel parent;

	/** Current entry. */
	private EntryState entry;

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

	/** A text field displaying the current value of the entry. */
	private JTextField valueField;

	/** A text field displaying the conflicting value. */
	private JTextField conflictField;

	/** Property panel. */
	private final PropertyPanel handler;

	/**
	 * Constructor.
	 */
	public ValueConflictPanel(ModelEditorPanel editor, PropertyPanel handler) {
		// Both references must be set before buildUi, since the listeners it creates hold this
		// instance and call back into it.
		this.parent = editor;
		this.handler = handler;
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
		// One constraints object is shared; weightx is set to 1.0 only after the buttons are
		// registered, so only the glue takes extra width and the buttons keep their preferred size
		// at the right.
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
		// Insertion order fixes the column order: glue first, then the buttons, left to right.
		buttonPanel.add(horizontalGlue);
		buttonPanel.add(overwriteButton);
		buttonPanel.add(revertButton);
		buttonPanel.add(resetButton);

		JLabel valueLabel = new JLabel("Value: ");
		JTextField valueField = new JTextField();
		valueField.setEditable(false);
		valueField.setText("");
		JComponent valuePanel = createRow(valueLabel, valueField);
		this.valueField = valueField;

		JLabel conflictLabel = new JLabel("Conflict Value: ");
		// The local variable is reused for each new field, so each field must be stored in its
		// member before the variable is reassigned.
		valueField = new JTextField();
		valueField.setEditable(false);
		valueField.setText("");
		JComponent conflictPanel = createRow(conflictLabel, valueField);
		this.conflictField = valueField;

		JLabel revisionLabel = new JLabel("Revision: ");
		valueField = new JTextField();
		valueField.setEditable(false);
		// The revision field starts with the formatted value for revision -1 until an entry is
		// set.
		valueField.setText(ProjectComparator.revisionLabel(-1));
		JComponent revisionPanel = createRow(revisionLabel, valueField);
		this.revisionField = valueField;

		showGroup = new ComponentGroup(new Component[] { overwriteButton,
				revertButton, resetButton, conflictPanel });
		// The reset button sits in the second array, so it is switched opposite to overwrite,
		// revert and the conflict row.
		enableGroup = new ComponentGroup(new Component[] { overwriteButton,
				revertButton, conflictPanel }, new Component[] { resetButton });

		// give all labels the width of the widest one
		int labelWidth = 0;
		for (JComponent component : new JComponent[] { valueLabel,
				conflictLabel, revisionLabel }) {
			// Each label's natural preferred width is read before any of them is overwritten. For
			// example, widths of 40, 95 and 60 give 95 for all three labels.
			labelWidth = Math.max(labelWidth, component.getPreferredSize().width);
		}
		for (JComponent component : new JComponent[] { valueLabel,
				conflictLabel, revisionLabel }) {
			component.setPreferredSize(new Dimension(labelWidth,
					component.getPreferredSize().height));
		}

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
		labelPanel.add(valuePanel);
		labelPanel.add(conflictPanel);
		labelPanel.add(revisionPanel);
		labelPanel.add(buttonPanel);
		labelPanel.add(Box.createGlue());

		labelPanel.setBorder(BorderFactory
				.createEmptyBorder(5, 5, 5, 5));

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(labelPanel, BorderLayout.NORTH);
		contentPanel.add(Box.createGlue(), BorderLayout.CENTER);

		panel = contentPanel;

		// assign listeners
		overwriteButton.addActionListener(new ValueOverwriteListener(this));
		revertButton.addActionListener(new ValueRevertListener(this));
		resetButton.addActionListener(new ValueResetListener(this));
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
	public void setEntry(EntryState entry) {
		// The entry must not be null here, because hasPendingTranslation is called on it at once.
		this.entry = entry;
		// The conflict flag is taken only once, here. Later refreshes keep the buttons visible
		// after the conflict is resolved, so the user can still reset.
		conflicting = this.entry
				.hasPendingTranslation();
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
		// update fields from the entry
		if (entry != null) {
			revisionField
					.setText(ProjectComparator.revisionLabel(entry.getRevision()));
			valueField.setText(entry.getCurrent());
			conflictField.setText(entry.getTranslation());
		}

		// When conflicting is true, entry was set by setEntry, so it is not null. Only the enabled
		// state then tracks whether the translation is still pending.
		if (conflicting) {
			showGroup.setActive(true);
			enableGroup.setActive(entry
					.hasPendingTranslation());
		} else {
			showGroup.setActive(false);
		}
	}

	/**
	 * User interface invocation of overwrite on value.
	 */
	final void overwrite() {
		applyLocal(entry);
		refresh();
		parent.refreshTree();
	}

	/**
	 * Executes the local view of the entry and overwrites its child nodes.
	 */
	public void applyLocal(EntryState entry) {
		// The view is requested with true and used without a null check, so getView(true) must
		// return an action.
		EditAction action = entry.getView(true);
		action.execute();

		CompositeEditAction[] children = action.getChildren();
		if (children != null) {
			for (CompositeEditAction child : children) {
				// Each child action is passed to the property panel by its name, after the parent
				// action has executed.
				handler.overwrite(child.getName(), child);
			}
		}
	}

	/**
	 * User interface invocation of revert to conflict value.
	 */
	final void revert() {
		applyRemote(entry);
		refresh();
		parent.refreshTree();
	}

	/**
	 * Executes the other view of the entry and reverts its child nodes.
	 */
	public void applyRemote(EntryState entry) {
		// Same as applyLocal, but for the other view, and its children go through revertNode
		// instead of overwrite.
		EditAction action = entry.getOtherView(true);
		action.execute();

		CompositeEditAction[] children = action.getChildren();
		if (children != null) {
			for (CompositeEditAction child : children) {
				handler.revertNode(child.getName(), child);
			}
		}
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
	 * Undoes both views of the entry and removes their child nodes.
	 */
	public void clearLocal(EntryState entry) {
		// With false, a view may be absent, so each view is checked for null and undone only if
		// present.
		EditAction action = entry.getView(false);
		if (action != null) {
			action.undo();

			CompositeEditAction[] children = action.getChildren();
			if (children != null) {
				for (EditAction child : children) {
					handler.removeNode(child.getName());
				}
			}
		}

		// Both views are undone in turn, so reset clears whichever side was applied.
		action = entry.getOtherView(false);
		if (action != null) {
			action.undo();

			CompositeEditAction[] children = action.getChildren();
			if (children != null) {
				for (EditAction child : children) {
					handler.removeNode(child.getName());
				}
			}
		}
	}
}

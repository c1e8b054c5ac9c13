package app.ui.editor2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.conflict.ComponentGroup;
import app.model.merge.ProjectDocument;
import app.model.merge.ViewBuilder;
import app.model.editor.ModelEditorPanel;

/**
 * Provides overwrite, revert, merge and reset actions for a merge entry.
 * 
 */
public class MergePanel {

	/** Parent model editor panel this panel belongs to. */
	private final ModelEditorPanel parent;

	/** Current entry. */
	private ViewBuilder entry;

	/** Main UI panel. */
	private Component panel;

	/** Component group switched by the accept state of the entry. */
	private ComponentGroup enableGroup;

	/** Component group of all buttons. */
	private ComponentGroup showGroup;

	/**
	 * Constructor.
	 */
	public MergePanel(ModelEditorPanel editor) {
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
		JButton mergeButton = new JButton("Merge");

		Component horizontalGlue = Box.createGlue();

		// arrange glue and buttons in a single row
		GridBagLayout gbl = new GridBagLayout();
		// Only the glue gets weightx 1.0, so the four buttons sit at the right at their preferred
		// width.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.bottom = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(overwriteButton, gbc);
		gbl.setConstraints(revertButton, gbc);
		gbl.setConstraints(mergeButton, gbc);
		gbl.setConstraints(resetButton, gbc);
		gbc.weightx = 1.0;
		gbl.setConstraints(horizontalGlue, gbc);

		JPanel buttonPanel = new JPanel(gbl);
		buttonPanel.add(horizontalGlue);
		buttonPanel.add(overwriteButton);
		buttonPanel.add(revertButton);
		buttonPanel.add(mergeButton);
		buttonPanel.add(resetButton);

		overwriteButton.addActionListener(new OverwriteListener(this));
		revertButton.addActionListener(new RevertListener(this));
		mergeButton.addActionListener(new MergeListener(this));
		resetButton.addActionListener(new ResetListener(this));

		// Reset is in the second group, so it is switched opposite to overwrite, revert and merge.
		enableGroup = new ComponentGroup(new Component[] { overwriteButton,
				revertButton, mergeButton }, new Component[] { resetButton });

		showGroup = new ComponentGroup(new Component[] { overwriteButton,
				revertButton, mergeButton, resetButton });

		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(buttonPanel, BorderLayout.NORTH);
		contentPanel.add(Box.createGlue(), BorderLayout.CENTER);

		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		panel = contentPanel;
	}

	/**
	 * Updates the model entry this panel is being applied to.
	 * 
	 * @param entry
	 *            New node entry.
	 */
	public void setEntry(ProjectDocument document, ViewBuilder entry) {
		// The document argument is not kept; only the view builder is stored.
		this.entry = entry;
		refresh();
	}

	/**
	 * Returns the model entry associated with this viewer.
	 * 
	 * @return View builder.
	 */
	public ViewBuilder getEntry() {
		return entry;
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
		// Before any entry is set, the buttons keep their initial state.
		if (entry == null) {
			return;
		}

		// update button state from the entry
		if (entry.hasChanges()) {
			showGroup.setActive(true);
			// The buttons are enabled only when none of the hidden, filtered or grouped views is
			// shown. Otherwise only reset is usable.
			enableGroup.setActive(!entry.isHiddenShown()
					&& !entry.isFilteredShown() && !entry.isGroupedShown());
		} else {
			// Without changes all buttons are hidden. The branch above shows them again for
			// entries with changes.
			showGroup.setActive(false);
		}
	}

	/**
	 * User interface invocation of overwrite.
	 */
	public void overwrite() {
		acceptLocal(entry);
		refresh();
	}

	/**
	 * Marks the entry as accepting the local side.
	 */
	public void acceptLocal(ViewBuilder entry) {
		// Unlike the conflict panels, this method refreshes the tree itself, so callers from
		// outside get the tree update too.
		entry.setAcceptLocal(true);
		parent.refreshTree();
	}

	/**
	 * User interface invocation of revert.
	 */
	public void revert() {
		acceptRemote(entry);
		refresh();
	}

	/**
	 * Marks the entry as accepting the remote side.
	 */
	public void acceptRemote(ViewBuilder entry) {
		entry.setAcceptRemote(true);
		parent.refreshTree();
	}

	/**
	 * User interface invocation of merge.
	 */
	public void merge() {
		acceptMerge(entry);
		refresh();
	}

	/**
	 * Marks the entry as accepting the merge.
	 */
	public void acceptMerge(ViewBuilder entry) {
		entry.setAcceptMerge(true);
		parent.refreshTree();
	}

	/**
	 * User interface invocation of reset.
	 */
	public void reset() {
		discardAll(entry);
		refresh();
	}

	/**
	 * Clears all accept flags of the entry.
	 */
	public void discardAll(ViewBuilder entry) {
		// All three flags are cleared before a single tree refresh.
		entry.setAcceptLocal(false);
		entry.setAcceptRemote(false);
		entry.setAcceptMerge(false);
		parent.refreshTree();
	}
}

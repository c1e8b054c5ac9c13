/*
 * Edits the manager's perspective list in a modal dialog, working on a list of PerspectiveEntry
 * wrappers that the table, the reorder panel and removal act on. Each entry reports edits through
 * onEntryChanged, which sets two flags. The modified flag is cleared again by saving or reverting.
 * The accepted flag stays set, and it is what showDialog returns. The manager's list changes only
 * in savePerspectives, which rebuilds it in the working list's order and persists it. Revert
 * instead rebuilds the working list from the manager.
 */
package app.perspective;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import v.reorder.TableReorderPanel;
import app.stencil.dialog2.UiFactory;
import app.util.UiScale;

/**
 * this dialog is for managing perspectives, such as edit, remove
 */
public class ManagePerspectivesDialog extends BaseOptionsPanel implements
		EntryChangeListener {
	private final JFrame frame;

	private final PerspectiveManager manager;

	List perspectives = new ArrayList();

	PerspectiveTable table;

	PreviewPanel previewPanel;

	DescriptionPanel infoPanel;

	JButton removeButton;

	// the flag indicating whether the content is changed
	private boolean modified = false;

	// the flag indicating whether any change was made in the dialog
	private boolean accepted = false;

	/**
	 * show dialog use a RotateDialog
	 * 
	 * @param aFrame -
	 *            the parent frame
	 * @param aManager -
	 *            the PerspectiveManager
	 * @return true when a change was made in the dialog
	 */
	public static boolean showDialog(JFrame aFrame, PerspectiveManager aManager) {
		ManagePerspectivesDialog dialog = new ManagePerspectivesDialog(aManager,
				aFrame);
		RotateDialog rotateDialog = new RotateDialog(aFrame,
				"Manage Perspectives", true, dialog);
		rotateDialog.setSize(scaledSize(500, 400));
		rotateDialog.layoutDialog();
		// the dialog will be block here since it is model
		rotateDialog.setVisible(true);

		// Runs after the modal dialog closes; an edit that was later reverted still gives true,
		// because accepted is never cleared.
		return dialog.isAccepted();
	}

	private static Dimension scaledSize(int aWidth, int aHeight) {
		return UiScale.getInstance().scaledSize(aWidth, aHeight);
	}

	public ManagePerspectivesDialog(PerspectiveManager aManager, JFrame aFrame) {
		manager = aManager;
		frame = aFrame;
		loadPerspectives();
		buildUi();
		registerListeners();
	}

	private void registerListeners() {
		table.getSelectionModel().addListSelectionListener(
				new PerspectiveSelectionListener(this));
	}

	/**
	 * Wraps each Perspective in a new entry, in the manager's order, and registers this dialog as
	 * that entry's change listener.
	 */
	private void loadPerspectives() {
		perspectives.clear();
		PerspectiveList lPersp = manager.getPerspectiveList();
		int lCount = lPersp.size();
		for (int i = 0; i < lCount; i++) {
			Perspective lItem = lPersp.get(i);
			PerspectiveEntry lEntry = new PerspectiveEntry(lItem);
			lEntry.setListener(this);
			perspectives.add(lEntry);
		}
	}

	private void buildUi() {
		setLayout(new BorderLayout());
		add(buildListPanel(), BorderLayout.CENTER);
		add(buildButtons(), BorderLayout.SOUTH);
	}

	private Component buildButtons() {
		// Places a Reset button on the left of the bottom area and the UiFactory button panel on
		// the right.
		JComponent lDialogButtons = UiFactory.getInstance().createOkCancelApplyPanel(
				this, new NewPerspectiveListener(this),
				new RemovePerspectiveListener(this), new MoveDownListener(this));
		JButton lDefaultButton = new JButton("Reset");
		lDefaultButton.addActionListener(new MoveUpListener(this));
		lDefaultButton.setMnemonic('R');
		UiFactory.getInstance().setMinimumWidth(lDefaultButton, scale(70));
		JPanel lLeftButtons = new JPanel();
		lLeftButtons.add(lDefaultButton);
		JPanel lBottomArea = new JPanel(new BorderLayout());
		lBottomArea.add(lLeftButtons, BorderLayout.WEST);
		lBottomArea.add(lDialogButtons, BorderLayout.EAST);
		return lBottomArea;
	}

	/**
	 * scale size according to the scale factor
	 * 
	 * @param aSize -
	 *            the size
	 * @return the scaled size
	 */
	private static int scale(int aSize) {
		return UiScale.getInstance().scale(aSize);
	}

	private Component buildListPanel() {
		PerspectiveTable lTable = new PerspectiveTable(perspectives);
		table = lTable;
		JButton lRemoveButton = new JButton("Remove");
		lRemoveButton.setMnemonic('m');
		lRemoveButton.addActionListener(new ShowPreviewListener(this));
		lRemoveButton.setEnabled(false);
		removeButton = lRemoveButton;
		JPanel lButtonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		lButtonBar.add(lRemoveButton);
		JPanel lLeftPanel = new JPanel(new BorderLayout());

		Component lPane = new TableReorderPanel(lTable);

		lLeftPanel.add(lPane, BorderLayout.CENTER);
		lLeftPanel.add(lButtonBar, BorderLayout.SOUTH);

		PreviewPanel lPreview = new PreviewPanel(frame);
		lPreview.setBorder(BorderFactory.createTitledBorder("Preview"));
		previewPanel = lPreview;

		DescriptionPanel lDescription = new DescriptionPanel();
		infoPanel = lDescription;

		// Gives the preview the left column's preferred size, so both columns start out equal
		// before the weights share out extra space.
		lPreview.setPreferredSize(lLeftPanel.getPreferredSize());
		JPanel lPanel = new JPanel();
		lPanel.setLayout(new GridBagLayout());
		// One constraints object is reused for all three adds; this works because GridBagLayout
		// keeps its own copy on each add.
		GridBagConstraints lPreviewConstraint = new GridBagConstraints();
		lPreviewConstraint.fill = GridBagConstraints.BOTH;
		// Row 0 holds the list and the preview side by side with equal width weights. The
		// description spans both columns in row 1 and, with weights 2 and 1, gets a third of any
		// extra height.
		lPreviewConstraint.weightx = 0.5;
		lPreviewConstraint.weighty = 2;
		lPreviewConstraint.gridwidth = 1;
		lPreviewConstraint.gridx = 0;
		lPreviewConstraint.gridy = 0;
		lPanel.add(lLeftPanel, lPreviewConstraint);
		lPreviewConstraint.gridwidth = 1;
		lPreviewConstraint.gridx = 1;
		lPreviewConstraint.gridy = 0;
		lPanel.add(lPreview, lPreviewConstraint);

		lPreviewConstraint.weightx = 1;
		lPreviewConstraint.weighty = 1;
		lPreviewConstraint.gridwidth = 2;
		lPreviewConstraint.gridx = 0;
		lPreviewConstraint.gridy = 1;
		lPanel.add(lDescription, lPreviewConstraint);
		lPanel.setBorder(scaledBorder(15, 15, 0, 15));
		return lPanel;
	}

	/**
	 * @param top -
	 *            top inset
	 * @param left -
	 *            left inset
	 * @param bottom -
	 *            bottom inset
	 * @param right -
	 *            right inset
	 * @return the border with scaled insets
	 */
	private static Border scaledBorder(int top, int left, int bottom, int right) {
		return UiScale.getInstance().scaledBorder(top, left, bottom, right);
	}

	final void applyAndClose() {
		savePerspectives();
		closeDialog();
	}

	final void cancelAndClose() {
		closeDialog();
	}

	final void apply() {
		savePerspectives();
	}

	final void revert() {
		reload();
	}

	/**
	 * Does nothing unless there are unsaved changes; otherwise it rebuilds the working list and
	 * tells the table that its structure changed.
	 */
	private void reload() {
		if (isModified() == false)
			return;
		loadPerspectives();
		table.getEditorModel().fireTableStructureChanged();
		modified = false;
	}

	/**
	 * Copies each entry's name, description and menu flag onto its Perspective, then replaces the
	 * manager's list contents with those perspectives in table order. Removed entries drop out of
	 * the manager's list only here. Example: if the table now shows B above A, the saved order is
	 * B, A.
	 */
	private void savePerspectives() {
		if (isModified() == false)
			return;
		PerspectiveList lPersp = manager.getPerspectiveList();
		PerspectiveList lAnotherList = new PerspectiveList();
		int lCount = perspectives.size();
		for (int i = 0; i < lCount; i++) {
			PerspectiveEntry lEntry = (PerspectiveEntry) perspectives.get(i);
			Perspective lPerspect = lEntry.getPerspective();
			lPerspect.setName(lEntry.getName());
			lPerspect.setDescription(lEntry.getDescription());
			lPerspect.setShowInMenu(lEntry.isShowInMenu());
			lAnotherList.add(lPerspect);
		}
		lPersp.clear();
		lPersp.addAll(lAnotherList);
		manager.persistAll();
		modified = false;
	}

	final void removeSelected() {
		int[] lIds = table.getSelectedRows();
		if (lIds == null || lIds.length <= 0)
			return;
		// Walks the selected rows from last to first so each removal leaves the lower indices
		// valid: for rows 1 and 3, row 3 goes first, whereas removing row 1 first would shift row
		// 3 to index 2.
		for (int i = lIds.length - 1; i >= 0; i--) {
			int lId = lIds[i];
			perspectives.remove(lId);
			// Fires one deletion per removed row, so unselected rows in between are kept.
			table.getEditorModel().fireTableRowsDeleted(lId, lId);
		}
		markModified();
	}

	public boolean isAccepted() {
		return accepted;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * Also called for removals, so any kind of change marks the dialog accepted.
	 */
	public void markModified() {
		modified = true;
		accepted = true;
	}

	/**
	 * Which entry changed is ignored; only the fact that something changed is recorded.
	 */
	public void onEntryChanged(PerspectiveEntry aEntry) {
		markModified();
	}
}

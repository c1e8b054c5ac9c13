package app.die;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import app.diagram7.Perspective;
import app.diagram7.PerspectiveStore;
import app.i18n.LanguageManager;
import app.preferences.ApplicationSettings;
import v.reorder.TableReorderPanel;

/**
 * Panel for browsing or editing the published perspectives.  It maintains a selection, as well as some
 * temporary data during interactive editing.  Its constructor is provided with a mode argument.  If
 * <i>MODE_SELECT</i> is used, it presents only a read-only list of items.  If <i>MODE_BROWSE</i> is used,
 * it provides a reorderable table of names and "Show In Menu" flags, with an editable description for
 * the selected item.
 */
public class ItemListPanel extends JPanel implements UIKeys {

/**
 * Mode constant for the panel where you can reorder and remove the items, set the "Show In Menu" flag,
 * and edit names and descriptions.
 */
public static final int MODE_BROWSE = 0;
/**
 * Mode constant for the panel that just lets you select an item from the list.
 */
public static final int MODE_SELECT = 1;

/**
 * Working copy edited in MODE_BROWSE; it stays null in MODE_SELECT, which is why save() and
 * reset() check it before use.
 */
ItemTableModel model;
TableReorderPanel itemTable;
private JPanel buttonPanel = new JPanel();
JButton removeButton = new JButton();
JTable listTable = new JTable();
private NameTableModel listModel;
private JScrollPane listScroll = new JScrollPane();
private ImagePreview previewPanel = new ImagePreview();
private JLabel descriptionLabel = new JLabel();
private JTextArea descriptionArea = new JTextArea();
private JScrollPane descriptionScroll = new JScrollPane();
/**
 * Row whose description is shown in descriptionArea, or -1 when none or several rows are selected.
 * The text typed there is written back to this row before the selection moves.
 */
private int selectedIndex = -1;
private int mode;
private JButton actionButton;
/**
 * Preview icons keyed by Perspective and kept for the life of the panel. A null load result is
 * never stored, so a missing image is retried on each selection.
 */
private Hashtable iconCache = new Hashtable();

/**
 * Creates a new panel with the chosen mode.  In <i>MODE_SELECT</i> the provided button is enabled only
 * while a single item is selected.
 * @param mode one of <i>MODE_BROWSE</i> or <i>MODE_SELECT</i>.
 * @param actionButton the default button for leaving the panel
 */
public ItemListPanel(int mode, JButton actionButton) {
	// Both fields are set before any listener is added, so the handlers can read them.
	this.mode = mode;
	this.actionButton = actionButton;
	if (mode == MODE_SELECT) {
		initListLayout();
		addListListeners();
		selectCurrentRow(listTable);
	}
	else {
		initEditLayout();
		addEditListeners();
		// Selecting a row here fires the selection listener added just above, so the description
		// and preview fill in at once.
		selectCurrentRow(itemTable.getTable());
	}
}

private void initEditLayout() {
	this.setLayout(new GridBagLayout());
	model = new ItemTableModel();
	itemTable = new TableReorderPanel(model);
	itemTable.getTable().addFocusListener(new PanelFocusRepainter(this));
	itemTable.getTable().getTableHeader().setReorderingAllowed(false);
	itemTable.getTable().getColumnModel().getColumn(0).setCellEditor(new TextCellEditor());
	itemTable.getTable().getColumnModel().getColumn(1).setCellEditor(new PerspectiveCellEditor());
	itemTable.getTable().getColumnModel().getColumn(0).setCellRenderer(new ItemCellRenderer());
	itemTable.getTable().getColumnModel().getColumn(1).setCellRenderer(new PerspectiveCellRenderer());
	// A small preferred size leaves the sizing to the GridBag weights and not to the content.
	itemTable.setPreferredSize(new Dimension(10, 10));
	previewPanel.setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Preview")));//$NON-NLS-1$
	previewPanel.setPreferredSize(new Dimension(10, 10));
	removeButton.setText(LanguageManager.getInstance().translate("Remove"));//$NON-NLS-1$
	removeButton.setMnemonic('m');//$NON-NLS-1$
	removeButton.setEnabled(false);
	buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	buttonPanel.add(removeButton);
	descriptionLabel.setText(LanguageManager.getInstance().translate("Description:")+" ");//$NON-NLS-1$ //$NON-NLS-2$
	descriptionLabel.setDisplayedMnemonic('D');//$NON-NLS-1$
	descriptionLabel.setLabelFor(descriptionArea);
	descriptionArea.setLineWrap(true);
	descriptionArea.setWrapStyleWord(true);
	descriptionArea.setFont(UIManager.getFont("Label.font"));//$NON-NLS-1$
	descriptionScroll.getViewport().add(descriptionArea);
	descriptionScroll.setPreferredSize(new Dimension(10, 10));
	this.add(itemTable,
		new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.2,
			0.4,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets(
				10,
				10,
				1,
				2),
			0,
			0));
	this.add(buttonPanel,
		new GridBagConstraints(
			0,
			1,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL,
			new Insets(
				1,
				10,
				1,
				2),
			0,
			0));
	this.add(previewPanel,
		new GridBagConstraints(
			1,
			0,
			1,
			2,
			0.25,
			0.45,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets(
				10,
				2,
				1,
				10),
			0,
			0));
	this.add(descriptionLabel,
		new GridBagConstraints(
			0,
			2,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(
				1,
				10,
				1,
				10),
			0,
			0));
	// The cell runs to the edge of the panel.
	this.add(descriptionScroll,
		new GridBagConstraints(
			0,
			3,
			GridBagConstraints.REMAINDER,
			1,
			0.1,
			0.2,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets(1, 10, 10, 10),
			0,
			0));
}

private void initListLayout() {
	this.setLayout(new GridBagLayout());
	listModel = new NameTableModel();
	listTable.setModel(listModel);
	listTable.addFocusListener(new ListFocusRepainter(this));
	listTable.getColumnModel().getColumn(NameTableModel.NAME_COLUMN).setCellRenderer(new ItemCellRenderer());
	listTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	listTable.getTableHeader().setReorderingAllowed(false);
	listScroll.getViewport().add(listTable);
	listScroll.setPreferredSize(new Dimension(10, 10));
	previewPanel.setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Preview")));
	previewPanel.setPreferredSize(new Dimension(10, 10));
	descriptionLabel.setText(LanguageManager.getInstance().translate("Description:")+" ");//$NON-NLS-1$ //$NON-NLS-2$
	descriptionLabel.setDisplayedMnemonic('D');//$NON-NLS-1$
	descriptionLabel.setLabelFor(descriptionArea);
	// The description is read-only in this mode.
	descriptionArea.setEditable(false);
	descriptionArea.setDisabledTextColor(descriptionArea.getForeground());
	descriptionArea.setLineWrap(true);
	descriptionArea.setWrapStyleWord(true);
	descriptionArea.setFont(UIManager.getFont("Label.font"));//$NON-NLS-1$
	descriptionScroll.getViewport().add(descriptionArea);
	descriptionScroll.setPreferredSize(new Dimension(10, 10));
	this.add(listScroll,
		new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.2,
			0.1,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets(
				10,
				10,
				1,
				2),
			0,
			0));
	// The cell runs to the bottom of its column.
	this.add(previewPanel,
		new GridBagConstraints(
			1,
			0,
			1,
			GridBagConstraints.REMAINDER,
			0.25,
			0.4,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets(
				10,
				2,
				1,
				10),
			0,
			0));
	this.add(descriptionLabel,
		new GridBagConstraints(
			0,
			1,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(
				1,
				10,
				1,
				10),
			0,
			0));
	this.add(descriptionScroll,
		new GridBagConstraints(
			0,
			2,
			1,
			1,
			0.0,
			0.1,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets(1, 10, 10, 10),
			0,
			0));
}

/**
 * Selects the row whose item id matches the stored selection, or row 0 when nothing matches. The
 * loop uses the count stored in the settings, so it expects that count to match the model's row
 * count. An empty table makes setRowSelectionInterval fail.
 */
private void selectCurrentRow(JTable table) {
	ApplicationSettings settings =
		app.settings2.OptionsRegistry.getInstance().getUiOptions();
	String selectedId = settings.getSelectedItemId();
	int row = 0;
	int itemCount = settings.getPublishItemCount();
	TableModel tableModel = table.getModel();
	for (int i = 0; i < itemCount; i++) {
		if (((Perspective)tableModel.getValueAt(i, 0)).getId().equals(selectedId)) {
			row = i;
			break;
		}
	}
	table.setRowSelectionInterval(row, row);
}

private void addEditListeners() {
	itemTable.getTable().getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
	removeButton.addActionListener(new RemoveAction(this));
}

private void addListListeners() {
	listTable.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));
}

/**
 * Called on every selection change in MODE_BROWSE. It must save the old description before
 * selectedIndex is moved, or the edits are lost.
 */
final void updateDescription() {
	JTable table = itemTable.getTable();
	if (selectedIndex != -1) {
		model.getItem(selectedIndex).setDescription(descriptionArea.getText());
	}
	if (table.getSelectedRowCount() == 1) {
		selectedIndex = table.getSelectedRow();
		Perspective perspective = model.getItem(selectedIndex);
		descriptionArea.setText(perspective.getDescription());
		Object icon = iconCache.get(perspective);
		if (icon == null) {
			icon = PerspectiveStore.getInstance().loadImageIcon(perspective);
			if (icon != null) {
				iconCache.put(perspective, icon);
			}
		}
		previewPanel.setIcon((ImageIcon)icon);
	}
	else {
		descriptionArea.setText("");//$NON-NLS-1$
		previewPanel.setIcon(null);
		selectedIndex = -1;
	}
	// At least one row must be selected, and at least one row must remain.
	removeButton.setEnabled(table.getSelectedRowCount() > 0 && table.getSelectedRowCount() != table.getRowCount());
}

/**
 * Selection handler for MODE_SELECT. The action button is enabled only while exactly one row is
 * selected.
 */
final void updateListSelection() {
	if (listTable.getSelectedRowCount() == 1) {
		int selectedRow = listTable.getSelectedRow();
		Perspective perspective = (Perspective)listModel.getValueAt(selectedRow, 0);
		descriptionArea.setText(perspective.getDescription());
		Object icon = iconCache.get(perspective);
		if (icon == null) {
			icon = PerspectiveStore.getInstance().loadImageIcon(perspective);
			if (icon != null) {
				iconCache.put(perspective, icon);
			}
		}
		previewPanel.setIcon((ImageIcon)icon);
		actionButton.setEnabled(true);
	}
	else {
		descriptionArea.setText("");//$NON-NLS-1$
		previewPanel.setIcon(null);
		actionButton.setEnabled(false);
	}
}

/**
 * Commits any changes made in the description text area, passes each removed item to the
 * PerspectiveStore, and commits the table's changes to the settings.
 */
public void save() {
	// Only MODE_BROWSE has a model. The files are deleted before commit() because commit() clears
	// the removed list.
	if (model != null) {
		if (selectedIndex != -1) {
			model.getItem(selectedIndex).setDescription(descriptionArea.getText());
		}
		Enumeration enumeration = model.getRemovedItems();
		while (enumeration.hasMoreElements()) {
			PerspectiveStore.getInstance().deleteFiles((Perspective)enumeration.nextElement());
		}
		model.commit();
	}
}

/**
 * Discards any changes made.
 */
public void reset() {
	if (model != null) {
		model.discardChanges();
	}
}

/**
 * Returns the singly selected item if this panel is in <i>MODE_SELECT</i>.  Otherwise, it returns null.
 * @return the selected Perspective if in <i>MODE_SELECT</i>, otherwise null.
 */
public Perspective getSelectedItem() {
	// MODE_BROWSE always gives null, even when a row is selected.
	if (mode == MODE_SELECT) {
		int selectedRow = listTable.getSelectedRow();
		if (selectedRow >= 0) {
			return (Perspective)listModel.getValueAt(selectedRow, 0);
		}
		return null;
	}
	return null;
}

/**
 * Creates a PerspectiveDialog for the requested mode.
 * @param mode either <i>MODE_BROWSE</i> or <i>MODE_SELECT</i>.
 * @return the new PerspectiveDialog.
 */
public static PerspectiveDialog create(int mode) {
	return new PerspectiveDialog(mode);
}

}

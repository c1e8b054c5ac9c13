package app.catalog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.diagram7.DiagramCategory;

/**
 * The new diagram dialog's choice of a diagram type: the categories of diagram types on the left
 * (CategoryTableModel), the types of the selected category on the right (ItemListModel). Item
 * listeners hear when the selected type changes; mouse listeners added with addTypeMouseListener
 * hear clicks on the types.
 */
public class DiagramTypeSelector extends JPanel {

	private final CategoryTableModel categories;
	private final JTable categoryTable;
	private final ItemListModel items = new ItemListModel();
	private final JList typeList = new JList(items);
	private final List<ItemListener> itemListeners = new ArrayList<ItemListener>();
	private String selectedType;

	/** Whether the program offers the diagram type in this edition. */
	public static boolean isSupported(String diagramType) {
		return app.ui5.DiagramTypes.isDiagramSupported(diagramType);
	}

	public DiagramTypeSelector(boolean editorsOnly, boolean grid, DiagramTypeFilter filter) {
		super(new BorderLayout());
		categories = new CategoryTableModel(editorsOnly, grid, filter);
		categoryTable = new JTable(categories);
		categoryTable.setDefaultRenderer(Object.class, new CategoryCellRenderer(this));
		categoryTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		categoryTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showCategory(categories.getCategoryAt(categoryTable.getSelectedRow()));
				}
			}
		});
		typeList.setCellRenderer(new ItemCellRenderer(this));
		typeList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		typeList.setVisibleRowCount(-1);
		typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		typeList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					typeChanged();
				}
			}
		});
		JScrollPane left = new JScrollPane(categoryTable);
		left.setPreferredSize(new Dimension(180, 300));
		JScrollPane right = new JScrollPane(typeList);
		right.setPreferredSize(new Dimension(4 * ItemCellRenderer.CELL_WIDTH + 20, 300));
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right), BorderLayout.CENTER);
		if (categories.getRowCount() > 0) {
			categoryTable.setRowSelectionInterval(0, 0);
		}
	}

	private void showCategory(DiagramCategory category) {
		String[] types = category == null ? new String[0] : category.getDiagramTypes();
		DiagramTypeItem[] list = new DiagramTypeItem[types.length];
		for (int i = 0; i < types.length; i++) {
			list[i] = new DiagramTypeItem(types[i]);
		}
		items.setItems(list);
		typeList.clearSelection();
		typeChanged();
	}

	private void typeChanged() {
		DiagramTypeItem item = (DiagramTypeItem) typeList.getSelectedValue();
		String type = item == null ? null : item.type;
		if (type == null ? selectedType == null : type.equals(selectedType)) {
			return;
		}
		selectedType = type;
		ItemEvent event = new ItemEvent(new java.awt.List(), ItemEvent.ITEM_STATE_CHANGED, type,
				type == null ? ItemEvent.DESELECTED : ItemEvent.SELECTED);
		for (ItemListener listener : new ArrayList<ItemListener>(itemListeners)) {
			listener.itemStateChanged(event);
		}
	}

	/** The type name selected, or null when none is. */
	public String getSelectedType() {
		return selectedType;
	}

	/**
	 * Selects the first category that holds the type and the type in it; the target names the
	 * category to look in first (null or unknown: any). The target comes first, as the navigator
	 * asks for "All" and the group's type.
	 */
	public void selectType(String target, String diagramType) {
		int row = -1;
		for (int i = 0; i < categories.getRowCount(); i++) {
			DiagramCategory category = categories.getCategoryAt(i);
			if (contains(category, diagramType) && (row < 0 || category.getName().equals(target))) {
				row = i;
			}
		}
		if (row < 0) {
			return;
		}
		categoryTable.setRowSelectionInterval(row, row);
		for (int i = 0; i < items.getSize(); i++) {
			if (items.getItemAt(i).type.equals(diagramType)) {
				typeList.setSelectedIndex(i);
				typeList.ensureIndexIsVisible(i);
			}
		}
	}

	private static boolean contains(DiagramCategory category, String diagramType) {
		for (String type : category.getDiagramTypes()) {
			if (type.equals(diagramType)) {
				return true;
			}
		}
		return false;
	}

	public void addItemListener(ItemListener listener) {
		itemListeners.add(listener);
	}

	public void addTypeMouseListener(MouseListener listener) {
		typeList.addMouseListener(listener);
	}

	public void focusTypeList() {
		typeList.requestFocusInWindow();
	}

	/** The owner of the cell renderers has the focus when its table or list has it. */
	public boolean hasFocus() {
		return categoryTable.hasFocus() || typeList.hasFocus();
	}
}

/*
 * Tree-table model for one DetailItem. It adds a "General" attribute group when there are
 * attributes, one ElementGroupRow per item type, and one ExpandableGroupRow per detail group.
 * Empty element groups and leaf detail groups are skipped. There are three columns: translated
 * Property and Value plus an unnamed icon column. reload drops every top-level row and rebuilds in
 * applied mode.
 */
package app.buy;

import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.ChangeState;
import app.diff.DetailItem;

class PropertyTreeModel extends TreeTableModel {
  /**
   * Translated once at construction, so the headers keep the language active at that time.
   */
  private final String[] columnNames =
      {LanguageManager.getInstance().translate("Property"),
          LanguageManager.getInstance().translate("Value"), ""};

  private DetailItem root;
  private boolean readOnly;

  final AbstractElementGrid owner;

  public PropertyTreeModel(AbstractElementGrid owner, DetailItem root, boolean readOnly) {
    this.owner = owner;
    this.root = root;
    this.readOnly = readOnly;
    addRows(false);
  }

  /**
   * applied is false on the first build and true from reload. When true, the attribute group is
   * reverted to old values and element rows are built as already applied.
   */
  private void addRows(boolean applied) {
    ChangeState[] attrs = root.getAttributes();
    if (attrs.length > 0) {
      AttributeGroupRow group = new AttributeGroupRow(owner, attrs, readOnly);
      if (applied)
        group.refresh();
      addRow(group);
    }
    DescribableItem[] items = root.getItems();
    if (items.length > 0) {
      // Grouping uses a HashMap, so group order does not follow item order.
      Map<String, List<DescribableItem>> groups = new HashMap<String, List<DescribableItem>>();
      for (DescribableItem item : items) {
        String type = item.getType();
        List<DescribableItem> typeGroup = groups.get(type);
        if (typeGroup == null) {
          typeGroup = new ArrayList<DescribableItem>();
          groups.put(type, typeGroup);
        }
        typeGroup.add(item);
      }
      for (Map.Entry<String, List<DescribableItem>> entry : groups.entrySet()) {
        String key = entry.getKey();
        List<DescribableItem> value = entry.getValue();
        DescribableItem[] elems = value.toArray(new DescribableItem[value.size()]);
        ElementGroupRow group = new ElementGroupRow(owner,
            IconProvider.getInstance().getLabel(key), elems, readOnly, applied);
        if (!group.isEmpty())
          addRow(group);
      }
    }
    DetailGroup[] detailGroups = root.getGroups();
    if (detailGroups.length > 0) {
      for (DetailGroup detailsGroup : detailGroups) {
        ExpandableGroupRow group = new ExpandableGroupRow(owner, detailsGroup, readOnly, applied);
        if (!group.isLeaf())
          addRow(group);
      }
    }
  }

  @Override
  public int getColumnCount() {
    return this.columnNames.length;
  }

  @Override
  public String getColumnName(int columnIndex) {
    return this.columnNames[columnIndex];
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    // Declaring column 2 as ImageIcon makes the table render icons there.
    return columnIndex == 2 ? ImageIcon.class : String.class;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void reload() {
    // Removing index 0 once per row counted beforehand clears all rows; for example, 4 rows means
    // 4 removals of the first row.
    int rows = getRowCount();
    for (int i = 0; i < rows; i++)
      removeRow(0);
    addRows(true);
  }
}

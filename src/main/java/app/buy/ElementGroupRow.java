/*
 * Groups the elements of one type under a capitalized title row and wraps each accepted element in
 * an ElementRow backed by an ElementSource. Detail and class items always get a row. XML file
 * items get one only when applied or not readOnly, and package items only when readOnly. Other
 * items are dropped, so the group can end up empty.
 */
package app.buy;

import com.jidesoft.grid.AbstractExpandableRow;

import java.util.ArrayList;
import java.util.List;

import app.text.TextUtil;
import app.diff.ClassItem;
import app.diff.DescribableItem;
import app.diff.DetailItem;
import app.diff.PackageItem;
import app.diff.XmlFileItem;

class ElementGroupRow extends AbstractExpandableRow {
  private List<ElementRow> rows;
  private String title;
  private String key;
  private DescribableItem[] elements;

  final AbstractElementGrid owner;

  public ElementGroupRow(AbstractElementGrid owner, String title, DescribableItem[] elements,
      boolean readOnly, boolean applied) {
    this.owner = owner;
    // The raw title is kept as the key; only the displayed title is capitalized.
    this.key = title;
    this.title = TextUtil.capitalize(title);
    this.elements = elements;
    rows = new ArrayList<ElementRow>(elements.length);
    for (DescribableItem elem : elements)
      if (elem instanceof DetailItem || (Object) elem instanceof ClassItem || (applied || !readOnly)
          && elem instanceof XmlFileItem || readOnly && elem instanceof PackageItem)
        rows.add(new ElementRow(owner, new ElementSource(elem), readOnly, applied));
  }

  public String getKey() {
    return key;
  }

  public void addRow(ElementRow row) {
    rows.add(row);
  }

  public boolean isEmpty() {
    return rows.isEmpty();
  }

  @Override
  public List<?> getChildren() {
    return rows;
  }

  @Override
  public void setChildren(List<?> children) {}

  @Override
  public Object getValueAt(int column) {
    return column == 0 ? title : "";
  }
}

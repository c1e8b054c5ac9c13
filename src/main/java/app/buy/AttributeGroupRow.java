/*
 * Builds the expandable "General" row of a property tree, with one AttributeRow per attribute
 * change state. States are keyed by name, so a later state with a duplicate name replaces an
 * earlier one. Rows come in this order: "name" first, then plain documentation paired with rich
 * documentation, then the rest in HashMap order.
 */
package app.buy;

import com.jidesoft.grid.AbstractExpandableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.i18n.LanguageManager;
import app.diff.ChangeState;

class AttributeGroupRow extends AbstractExpandableRow {
  private List<AttributeRow> rows = new ArrayList<AttributeRow>();

  final AbstractElementGrid owner;

  public AttributeGroupRow(AbstractElementGrid owner, ChangeState[] attributes, boolean readOnly) {
    this.owner = owner;
    Map<String, ChangeState> states = new HashMap<String, ChangeState>();
    for (ChangeState state : attributes)
      states.put(state.getName(), state);
    // Each consumed key is removed so the final loop does not list it a second time.
    ChangeState state = states.remove("name");
    if (null != state) {
      rows.add(new AttributeRow(owner, state, readOnly));
    }
    ChangeState plainDocumentation = states.remove("documentation_plain");
    if (null != plainDocumentation) {
      // The rich documentation state may be null; it is passed as the paired attribute so that
      // both are applied together.
      ChangeState documentation = states.remove("documentation");
      rows.add(new AttributeRow(owner, "documentation", plainDocumentation, readOnly, documentation));
    }
    for (ChangeState attr : states.values()) {
      rows.add(new AttributeRow(owner, attr, readOnly));
    }
  }

  /**
   * Resets every child row to its old value and marks its editor done.
   */
  public void refresh() {
    for (AttributeRow row : rows)
      row.revert();
  }

  @Override
  public List<?> getChildren() {
    return rows;
  }

  @Override
  public void setChildren(List<?> children) {}

  @Override
  public Object getValueAt(int column) {
    return column == 0 ? LanguageManager.getInstance().translate("General") : "";
  }
}

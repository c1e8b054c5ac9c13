/*
 * Read-only four-column table model over an array of properties with an icon, a revision label, a
 * display name and a display value. setProperties filters out special properties and stores null
 * when none remain, so every row method treats null as zero rows. getValueAt reads the owning
 * panel's model at call time to render the value column.
 */
package app.conflict;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.StateOverlayIcon;
import app.model7.ModelElementAdapter;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.altalix.IconLoader;

class PropertyTableModel2 extends AbstractTableModel {

  final private PropertyConflictPanel owner;

  /**
   * Compile-time constant indices so they can serve as switch case labels below.
   */
  private final int iconColumn = 0;
  private final int revisionColumn = 1;
  private final int nameColumn = 2;
  private final int valueColumn = 3;

  /**
   * Three icons built from the same image once per model: a state overlay, a check-out overlay and
   * a conflict overlay.
   */
  private final Icon propertyIcon = new StateOverlayIcon(IconLoader.load("icons/toolbar/Property.png"), 'U');
  private final Icon readOnlyIcon = new CheckOutStateIcon(IconLoader.load("icons/toolbar/Property.png"), 'U');
  private final Icon modifiedIcon = new ConflictOverlayIcon(IconLoader.load("icons/toolbar/Property.png"));

  /**
   * Null stands for an empty table. Row i maps directly to properties[i].
   */
  ModelProperty[] properties;

  PropertyTableModel2(PropertyConflictPanel owner) {
    super();
    this.owner = owner;
  }

  /**
   * A null argument gives a count of 0 and therefore null. For example, three properties of which
   * one is special leave a two-element array in the original order.
   */
  public void setProperties(ModelProperty[] properties) {
    Collection filtered = new ArrayList();

    int count = (properties == null ? 0 : properties.length);

    for (int i = 0; i < count; i++) {
      ModelProperty property = properties[i];
      if (ModelProperty.isSpecialProperty(property.getName()))
        continue;

      filtered.add(property);
    }

    if (filtered.size() > 0) {
      this.properties = new ModelProperty[filtered.size()];
      filtered.toArray(this.properties);
    } else
      this.properties = null;
  }

  public int getRowCount() {
    return (properties == null ? 0 : properties.length);
  }

  public int getColumnCount() {
    return 4;
  }

  public String getColumnName(int col) {
    switch (col) {
      case iconColumn:
        return " ";
      case revisionColumn:
        return "Revision";
      case nameColumn:
        return "Name";
      case valueColumn:
        return "Value";
      default:
        return null;
    }
  }

  public Class getColumnClass(int col) {
    switch (col) {
      case iconColumn:
        return Icon.class;
      case revisionColumn:
        return String.class;
      case nameColumn:
        return String.class;
      case valueColumn:
        return Object.class;
      default:
        return String.class;
    }
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * Icon rule: an unindexed property that needs an update gets the conflict icon, any other
   * unindexed property gets the state icon, and an indexed one gets the check-out icon.
   */
  public Object getValueAt(int row, int col) {
    ModelProperty property = properties[row];
    switch (col) {
      case iconColumn:
        if (property.isUnindexed()) {
          if (property.needsUpdate())
            return modifiedIcon;

          return propertyIcon;
        }

        return readOnlyIcon;

      case revisionColumn:
        return ProjectComparator.revisionLabel(property.getIndex());

      case nameColumn:
        return ModelProperty.toDisplayLabel(property.getName());

      case valueColumn:
        // The display text depends on the owner's current model, so changing that model changes
        // this column without resetting the rows.
        return ModelElementAdapter.getDisplayText(property, owner.model);

      default:
        return null;
    }
  }

  /**
   * Does nothing; isCellEditable returns false for every cell, so a table does not route edits
   * here.
   */
  public void setValueAt(Object value, int row, int col) {
  }
}

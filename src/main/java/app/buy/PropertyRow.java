/*
 * Row of a property comparison table, for one setting or for a setting plus a secondary one, such
 * as scope type with scope values. Column 0 is the display name. Column 1 is a PropertyValue cell
 * that carries the formatted text, an optional rendering component and the revert action. Column 2
 * shows an updated icon while the value can still be reverted. The cell is created once in the
 * constructor and refreshed on every read of column 1, and applying it is what marks the row as
 * applied for bold rendering.
 */
package app.buy;

import com.jidesoft.grid.AbstractExpandableRow;

import java.util.List;

import javax.swing.ImageIcon;

import app.diff.ChangeState;
import app.model.ModelItem;
import app.sync2.ModelDiffMerger;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.diagram.DiagramElement2;
import app.util.PathUtil;
import app.project.Project2;
import teamwork.ui.ChangeRecord;
import teamwork.ui.PropertyNames;
import app.bus.ValueRenderer;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.util.Logger;

class PropertyRow extends AbstractExpandableRow implements Labeled, StatefulRow {
    final SelectableTreeTable owner;
    private final ChangeState setting;
    private final boolean multiValue;
    private PropertyValue valueCell;
    private String name;
    private boolean highlighted;

    public PropertyRow(SelectableTreeTable tree, ChangeState setting, boolean multiValue) {
        // Uses the setting's key as the name, with no secondary setting, no nodes and no
        // sub-element flag.
        this(tree, setting.getKey(), setting, null, multiValue, null, false);

    }

    public PropertyRow(SelectableTreeTable tree, String name,
                       ChangeState setting, ChangeState secondary,
                       boolean multiValue, ModelItem[] nodes, boolean isSubElement) {
        owner = tree;
        this.name = name;
        this.setting = setting;
        this.multiValue = multiValue;
        // Both settings go into the value cell, so applying the row copies them together.
        ChangeState[] settings = secondary == null
                ? new ChangeState[]{this.setting}
                : new ChangeState[]{this.setting, secondary};
        // The cell is revertible only when multiValue is set and either the row is a sub-element
        // or the setting's value and multi value differ by sameContent. For example, a scoped row
        // whose two values have the same content is not revertible. tree.model is passed as the
        // cell's context.
        valueCell = new PropertyValue(tree, "", this.multiValue && (isSubElement ||
                !ModelDiffMerger.sameContent(setting.getValue(), setting.getMultiValue())),
                tree.model, settings, nodes);
    }

    public List<?> getChildren() {
        return null;
    }

    public void setChildren(List<?> list) {

    }

    public Object getValueAt(int i) {
        switch (i) {
            case 0:
                return PropertyNames.toDisplayName(name);
            case 1: {
                // multiValue chooses which side is shown: the multi value when true, the plain
                // value otherwise. The same choice picks the compared or source project below.
                Object value = multiValue  ? setting.getMultiValue() : setting.getValue();
                String display;
                ChangeRecord viewState = ChangeRecord.createWithKind(owner.sourceTree.getSource(), owner.sourceTree.getKind());
                // Refreshes the cell's component before the label text is worked out; the
                // component is rebuilt only when a different value object arrives.
                valueCell.setValue(owner.modelProvider, setting.getKey(), viewState, value, multiValue);
                // Address lists for columns and sort columns are shown as element names rather
                // than raw addresses; every other value goes through ValueRenderer.
                if (("columnsAddress".equals(setting.getKey()) || "sortColumnInfosAddress".equals(setting.getKey())) &&
                        value instanceof Object[]) {
                    Object[] addresses = (Object[]) value;
                    Project2 model = multiValue ? owner.modelProvider.getComparedProject() : owner.modelProvider.getSourceProject();
                    StringBuffer sBuf = new StringBuffer();
                    // A separator goes before every entry after the first, whether or not that
                    // entry resolves.
                    for (int j = 0; j < addresses.length; j++) {
                        if (j > 0) {
                            sBuf.append(", ");
                        }
                        String address = PathUtil.toAddress((String) addresses[j]);
                        DiagramElement2 item = model.getContent().getElements().findByAddress(address);
                        if (item != null) {
                            // A sort column entry points to its column through the sortItemAddress
                            // property, and that column's name is shown. (descending) is added
                            // only when ascending is set and false. An unset sortItemAddress or an
                            // unresolved column adds nothing.
                            if ("SortColumnInfo".equals(item.getTypeName())) {
                                // see if we can find the referenced column
                                try {
                                    ModelDefinition def = DefinitionLoader.load(item.getDefinition());
                                    ModelProperty prop = def.getProperty("sortItemAddress");
                                    if (prop != null && prop.isSet()) {
                                        address = PathUtil.toAddress(prop.getStringValue());
                                        item = model.getContent().getElements().findByAddress(address);
                                        if (item != null) {
                                            sBuf.append(item.getName());
                                            prop = def.getProperty("ascending");
                                            if (prop != null && prop.isSet() && !prop.getBooleanValue()) {
                                                sBuf.append(" (descending)");
                                            }
                                        }
                                    }
                                }
                                catch (ModelException ex) {
                                   // A definition that fails to load is logged and that entry left
                                   // empty; the remaining addresses are still processed.
                                   Logger.error(ex);
                                }

                            }
                            else {
                                sBuf.append(item.getName());
                            }
                        }
                    }
                    display = sBuf.toString();
                }
                else {
                    display = ValueRenderer.getInstance().formatValue(owner.modelProvider, setting.getKey(),
                            viewState, value);
                }
                // The label becomes the cell's toString, which CompositeCellRenderer shows when
                // there is no component and which compareTo sorts by.
                valueCell.setLabel(display);
                return valueCell;
            }
            case 2: {
                // The icon disappears once the value is applied, since canRevert is then false.
                if (valueCell.canRevert()) {
                    return RevisionTableBase.UPDATED_ICON;
                }
                break;
            }
        }
        return null;
    }

    public Class<?> getCellClassAt(int column) {
        switch (column) {
            case 1:
                return PropertyValue.class;
            case 2:
                return ImageIcon.class;
            default:
                return String.class;
        }
    }

    public boolean isCellEditable(int col) {
        // Only the value column is editable, and only while the value is revertible, which is when
        // the Revert button can be offered.
        return col == 1 && valueCell.canRevert();
    }

    public boolean isApplied() {
        return valueCell.isApplied();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getKey() {
        // The key stays that of the primary setting even when the row is shown under another name,
        // such as Scope.
        return setting.getKey();
    }

    public void setHighlighted(boolean mark) {
        highlighted = mark;
    }

    public boolean isRemoved() {
        // Property rows are never reported as removed, so they never get the strike font.
        return false;
    }
}

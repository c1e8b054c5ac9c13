/*
 * Builds the rows of a property comparison table from a ChangeSet's settings, one PropertyRow per
 * setting. Scope type and scope values are merged into a single Scope row, placed first. The
 * scoped flag is passed to every row as its multiValue flag, which decides both the value shown
 * and whether the row can be reverted.
 */
package app.buy;

import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

import app.change.ChangeSet;
import app.diff.ChangeState;
import app.model.ModelItem;
import app.i18n.LanguageManager;

class PropertyTableModel2 extends TreeTableModel {
    final SelectableTreeTable owner;

    private final String[] columnNames = {
            LanguageManager.getInstance().translate("Property"),
            LanguageManager.getInstance().translate("Value"), ""};
    private ChangeSet setting;
    private boolean scoped;


    public PropertyTableModel2(SelectableTreeTable tree, ChangeSet setting, boolean scoped) {
        owner = tree;
        this.setting = setting;
        this.scoped = scoped;
        buildRows();
    }

    private void buildRows() {
        ChangeState[] items = setting.getSettings();
        // An empty settings array gives a model with no rows.
        if (items.length > 0) {
            // A copy is kept so merged settings can be taken out without changing the array being
            // looped over.
            List<ChangeState> list = new ArrayList<ChangeState>(Arrays.asList(items));
            // scope type and scope values are shown together in one row
            for (ChangeState s1 : items) {
                // Only the first scopeType setting is considered. If there is no scopeValues
                // setting, scopeType stays in the list and gets an ordinary row.
                if ("scopeType".equals(s1.getKey())) {
                    for (ChangeState s2 : items) {
                        if ("scopeValues".equals(s2.getKey())) {
                            PropertyRow row = new PropertyRow(owner, "Scope", s1, s2, scoped, null, false);
                            addRow(row);
                            // remove takes out the first element equal to each setting, so neither
                            // setting gets a second row below.
                            list.remove(s1);
                            list.remove(s2);
                            break;
                        }
                    }
                    break;
                }
            }

            for (ChangeState cs : list) {
                PropertyRow row;
                String key = cs.getKey();
                // Column and sort column addresses become sub-element rows, which are revertible
                // whenever the model is scoped. Column rows carry the owner's nodes and sort
                // column rows its selected nodes, each null when the owner has none.
                if ("columnsAddress".equals(key)) {
                    ModelItem[] nodes = null;
                    if (owner.nodes != null) {
                        nodes = owner.nodes.toArray(new ModelItem[owner.nodes.size()]);
                    }
                    row = new PropertyRow(owner, "Columns",  cs, null, scoped, nodes, true);
                }
                else if ("sortColumnInfosAddress".equals(key)) {
                    ModelItem[] nodes = null;
                    if (owner.selectedNodes != null) {
                        nodes = owner.selectedNodes.toArray(new ModelItem[owner.selectedNodes.size()]);
                    }
                    row = new PropertyRow(owner, "Sort Columns", cs, null, scoped, nodes, true);
                }
                else {
                    row = new PropertyRow(owner,  cs, scoped);
                }
                addRow(row);
            }
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public Class<?> getColumnClass(int columnIndex) {
        // PropertyRow reports PropertyValue for its column 1 cells through getCellClassAt.
        return columnIndex == 2 ? ImageIcon.class : String.class;
    }

    public boolean isScoped() {
        return scoped;
    }
}

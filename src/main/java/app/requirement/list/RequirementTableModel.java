package app.requirement.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import app.data.ElementColumn;
import app.data.ElementColumnFactory;
import app.naming.NameFormat;
import app.command.CommandHandle;
import app.command.CommandRunner;
import app.command.TableRowsCallback;
import app.command.SelectionTarget;
import app.i18n.LanguageManager;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.TaggedValue;
import app.sort.SortComparison;
import app.config.Bindings;
import app.naming.AccessPolicy;
import app.userid.Dispatcher;
import app.project.Project2;
import app.util.Logger;
import app.sort.SortKey;
import app.sort.SortStateProvider;
import app.search.RequirementTablePanel;

public class RequirementTableModel extends AbstractTableModel implements SelectionTarget, SortStateProvider {

    private NamedItem[] rows;

    private final boolean editable;
    private final Bindings permissions;
    final RequirementListPanel taskRunner;
    Project2 project;
    private final CommandRunner<?> changeGuard;
    JTable table;
    public static final int COL_NAME = 0;
    public static final int COL_ID = 1;
    public static final int COL_KIND = 2;
    public static final int COL_RISK = 3;
    public static final int COL_USE_CASES = 4;

    public RequirementTableModel(boolean editable, Bindings permissions, RequirementListPanel taskRunner, Project2 project, CommandRunner<?> changeGuard) {
        this.editable = editable;
        this.permissions = permissions;
        this.taskRunner = taskRunner;
        this.project = project;
        this.changeGuard = changeGuard;
    }

    public void setTable(JTable jTable) {
        this.table = jTable;
        SwingUtilities.invokeLater(new ColumnWidthTask(this));
    }

    public boolean isNameColumn(int columnIndex) {
        return 0 == columnIndex;
    }

    public boolean isIdColumn(int columnIndex) {
        return 1 == columnIndex;
    }

    public int getFixedRowCount() {
        return 0;
    }

    public synchronized void reload(SelectionState selectionState) {
        // A released model belongs to a list that was rebuilt (a project change rebuilds it while
        // an add is still queueing its selection): it has nothing to reload.
        if (this.project == null) {
            return;
        }
        JTable table = selectionState.getTable();
        boolean needsUpdate = false;
        ModelElement3[] requirements = this.project.getModelFactory().findElementsOfType("Requirement");
        Classifier2[] requirementsList = getRequirements();
        if (requirements.length == requirementsList.length) {
            int length = requirements.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (!requirements[i].equals(requirementsList[i])) {
                    needsUpdate = true;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            needsUpdate = true;
        }
        // Rebuild the rows only when the model changed or a refresh was requested
        if (needsUpdate || selectionState.getExclusive() || selectionState.getVisible()) {
            sortItems(requirements);
            int length = requirements == null ? 0 : requirements.length;
            NamedItem[] requirementsCopy = new NamedItem[length];
            for (int i2 = 0; i2 < length; i2++) {
                Classifier2 requirement = (Classifier2) requirements[i2];
                requirementsCopy[i2] = new NamedItem(requirement);
            }
            TableSelectionSyncer syncer = new TableSelectionSyncer(selectionState.getElements(), selectionState.getEditable(), requirementsCopy);
            this.rows = requirementsCopy;
            fireTableDataChanged();
            syncer.applySelection(table, this.rows);
        }
    }

    /** Repaints the requirement's cell in the column; nothing when the list doesn't show it. */
    public void updateElement(Classifier2 requirement, int columnIndex) {
        int row = indexOfRequirement(requirement);
        if (row >= 0) {
            fireTableCellUpdated(row, columnIndex);
        }
    }

    public void release() {
        this.rows = null;
        fireTableDataChanged();
        this.project = null;
    }

    public synchronized Classifier2[] getRequirements() {
        Collection collection = new ArrayList();
        NamedItem[] requirements = this.rows;
        if (requirements != null) {
            NamedItem[] copy = requirements;
            int i = 0;
            for (int i2 = copy.length; i < i2; i++) {
                Classifier2 element = copy[i].getElement();
                if (element != null) {
                    collection.add(element);
                }
            }
        }
        return (Classifier2[]) collection.toArray(new Classifier2[collection.size()]);
    }

    public NamedItem getRow(int index) {
        return this.rows[index];
    }

    public int indexOfRequirement(ModelElement3 requirement) {
        if (this.rows != null) {
            for (int i = this.rows.length - 1; i >= 0; i--) {
                if (this.rows[i].getElement() == requirement) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getRowCount() {
        return this.rows == null ? 0 : this.rows.length;
    }

    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return LanguageManager.getInstance().translate("Name");
            case 1:
                return LanguageManager.getInstance().translate("ID");
            case 2:
                return LanguageManager.getInstance().translate("Kind");
            case 3:
                return LanguageManager.getInstance().translate("Risk");
            case 4:
                return LanguageManager.getInstance().translate("Use Cases");
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return 4 == columnIndex ? ElementColumn.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (4 == columnIndex) {
            return true;
        }
        if (!this.editable) {
            return false;
        }
        Classifier2 element = getRow(rowIndex).getElement();
        if (element.isDeleted()) {
            return false;
        }
        switch (columnIndex) {
            case 1:
                return AccessPolicy.getInstance().canEdit(element);
            case 2:
                return RequirementTablePanel.countKinds(element) == 1;
            case 3:
                return RequirementTablePanel.countRisks(element) == 1;
            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Classifier2 element = getRow(rowIndex).getElement();
        switch (columnIndex) {
            case 0:
                String text = NameFormat.format(element.getNickname());
                if (element.isDeleted()) {
                    text = (text == null || text.length() == 0) ? LanguageManager.getInstance().translate("(Deleted)") : LanguageManager.getInstance().formatOne("{0} (Deleted)", text);
                }
                return text;
            case 1:
                return element.getUserID();
            case 2:
                return RequirementTablePanel.joinKinds(element);
            case 3:
                return RequirementTablePanel.joinRisks(element);
            case 4:
                return ElementColumnFactory.get(element, this.project, null);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (!this.editable || !this.permissions.isAllowed() || rowIndex >= this.rows.length) {
            return;
        }
        NamedItem namedItem = getRow(rowIndex);
        Classifier2 classifier2 = namedItem.getElement();
        Character c = null;
        switch (columnIndex) {
            case 0: {
                CommandHandle handle = this.changeGuard.begin(classifier2, new TableRowsCallback(this, this.taskRunner.getSelectedObjects()));
                try {
                    classifier2.setNickname(NameFormat.parse((String) aValue));
                    fireTableCellUpdated(rowIndex, columnIndex);
                } finally {
                    handle.close();
                }
                c = '\u0000';
                break;
            }
            case 1: {
                String str = (String) aValue;
                JTable table = this.table;
                if (Dispatcher.validate(table, str)) {
                    int validateChangeResult = Dispatcher.validateChange(table, this.project, classifier2, str);
                    if (validateChangeResult != 2 && validateChangeResult == 1) {
                        CommandHandle handle2 = this.changeGuard.begin(classifier2.getModelPropertyByName("userID"), new TableRowsCallback(this, this.taskRunner.getSelectedObjects()));
                        try {
                            classifier2.setUserID(str);
                            fireTableCellUpdated(rowIndex, columnIndex);
                        } finally {
                            handle2.close();
                        }
                    }
                }
                c = '\u0001';
                break;
            }
            case 2: {
                String str2 = (String) aValue;
                TaggedValue kindProperty = classifier2.getTaggedValue("kind");
                if (kindProperty != null) {
                    CommandHandle handle3 = this.changeGuard.begin(kindProperty.getModelPropertyByName("value"), new TableRowsCallback(this, this.taskRunner.getSelectedObjects()));
                    try {
                        classifier2.setKind(str2);
                        fireTableCellUpdated(rowIndex, columnIndex);
                    } finally {
                        handle3.close();
                    }
                }
                c = '\u0002';
                break;
            }
            case 3: {
                String str3 = (String) aValue;
                TaggedValue riskProperty = classifier2.getTaggedValue("risk");
                if (riskProperty != null) {
                    CommandHandle handle4 = this.changeGuard.begin(riskProperty.getModelPropertyByName("value"), new TableRowsCallback(this, this.taskRunner.getSelectedObjects()));
                    try {
                        classifier2.setRisk(str3);
                        fireTableCellUpdated(rowIndex, columnIndex);
                    } finally {
                        handle4.close();
                    }
                }
                c = '\u0003';
                break;
            }
            default:
                break;
        }
        // Re-sort when the edited column affects the current sort order
        if (c != null) {
            boolean itemWasSorted = false;
            char sortColumn = this.project.getPreferences().getSortSettings().getSortColumn();
            if (c.charValue() == sortColumn) {
                itemWasSorted = true;
            } else if (c.charValue() == 0) {
                if (2 == sortColumn || 3 == sortColumn) {
                    itemWasSorted = true;
                } else if (4 == sortColumn) {
                    itemWasSorted = true;
                }
            }
            if (itemWasSorted) {
                setSelection(namedItem, columnIndex);
            }
        }
    }

    private void sortItems(ModelElement4[] elements) {
        if (elements != null && elements.length > 1) {
            boolean isAscendingSort = this.project.getPreferences().getSortSettings().isSortAscending();
            switch (this.project.getPreferences().getSortSettings().getSortColumn()) {
                case 0:
                    SortComparison.sortByName(elements, isAscendingSort);
                    break;
                case 1:
                    SortComparison.sortById(elements, isAscendingSort);
                    break;
                case 2:
                    Map map = new HashMap();
                    int i = 0;
                    String[] findRequirementEnumerations = ElementPropertiesPanel.findRequirementEnumerations(this.project, "kind");
                    for (String str : findRequirementEnumerations) {
                        int i2 = i;
                        i++;
                        map.put(str, Integer.valueOf(i2));
                    }
                    SortComparison.sort(elements, isAscendingSort, new KnownStereotypeOrderKey(this, map));
                    break;
                case 3:
                    Map map2 = new HashMap();
                    int i3 = 0;
                    String[] findRequirementEnumerations2 = ElementPropertiesPanel.findRequirementEnumerations(this.project, "risk");
                    for (String str2 : findRequirementEnumerations2) {
                        int i4 = i3;
                        i3++;
                        map2.put(str2, Integer.valueOf(i4));
                    }
                    SortComparison.sort(elements, isAscendingSort, new KnownEnumerationOrderKey(this, map2));
                    break;
                case 4:
                    SortComparison.sort(elements, isAscendingSort, new ClassifierKeyProvider(this));
                    break;
                default:
                    break;
            }
        }
    }

    public void setSelection(ModelElement3 requirement, int columnIndex) {
        NamedItem item = null;
        for (NamedItem namedItem : this.rows) {
            if (namedItem.getElement() == requirement) {
                item = namedItem;
            }
        }
        setSelection(item, columnIndex);
    }

    public void setSelection(NamedItem item, int columnIndex) {
        sortRows(this.rows);
        fireTableDataChanged();
        if (item != null) {
            int viewIndex = this.table.convertColumnIndexToView(columnIndex);
            this.table.getColumnModel().getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
            new TableSelectionSyncer(new ModelElement3[]{item.getElement()}, true, this.rows).applySelection(this.table, this.rows);
        }
    }

    private void sortRows(NamedItem[] namedItems) {
        int length = namedItems.length;
        Map itemMap = new HashMap();
        ModelElement4[] elements = new ModelElement4[length];
        for (int i = 0; i < length; i++) {
            NamedItem namedItem = namedItems[i];
            Classifier2 element = namedItem.getElement();
            elements[i] = element;
            itemMap.put(element, namedItem);
        }
        sortItems(elements);
        for (int i2 = 0; i2 < length; i2++) {
            namedItems[i2] = (NamedItem) itemMap.get(elements[i2]);
        }
    }

    private JTable getTable() {
        return this.table;
    }

    @Override
    public final void setSelection(Object obj, boolean z) {
        JTable table = getTable();
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing();
        }
        reload(new SelectionState(table));
        if (obj != null && (obj instanceof ModelElement3[])) {
            ModelElement3[] modelElementArr = (ModelElement3[]) obj;
            int length = modelElementArr.length;
            table.clearSelection();
            NamedItem[] namedItemArr = this.rows;
            int length2 = namedItemArr == null ? 0 : namedItemArr.length;
            for (int i = 0; i < length; i++) {
                ModelElement3 modelElement3 = modelElementArr[i];
                for (int i2 = 0; i2 < length2; i2++) {
                    if (namedItemArr[i2].getElement() != null && namedItemArr[i2].getElement().equals(modelElement3)) {
                        table.getSelectionModel().addSelectionInterval(i2, i2);
                        break;
                    }
                }
            }
        }
    }

    public SortKey[] getSortOrder() {
        int column;
        switch (this.project.getPreferences().getSortSettings().getSortColumn()) {
            case 0:
                column = 0;
                break;
            case 1:
                column = 1;
                break;
            case 2:
                column = 2;
                break;
            case 3:
                column = 3;
                break;
            case 4:
                column = 4;
                break;
            default:
                Logger.error("[requirement list] Non-handled sorting column: " + this.project.getPreferences().getSortSettings().getSortColumn());
                column = 0;
                break;
        }
        return new SortKey[]{new SortKey(column, this.project.getPreferences().getSortSettings().isSortAscending())};
    }
}

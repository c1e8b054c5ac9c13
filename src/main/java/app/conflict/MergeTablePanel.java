/*
 * Builds a read-only table of everything with pending merge changes and lets the user act on it
 * through a popup menu. refresh walks the project's root folders depth-first, adding rows for
 * folders that need persisting and for changed properties and their connectors. It then adds
 * conflicted unhandled resource files and project-level items such as the project document, report
 * templates, documentation options and nicknames, and the finished list replaces the table model.
 * The popup asks the session's ConflictToolBar which overwrite and revert actions are possible and
 * delegates the chosen one to it. getSelectedValues maps the selected rows back to the model
 * objects behind them.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import app.checkin.ElementFilter;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;
import app.checkin.ChangeEntry;
import app.docs2.NicknameIndex;
import app.model.merge.ProjectDocument;
import app.model7.ModelContext;
import app.model7.ProjectLoader;
import app.report.model.ReportCollection;
import app.report.model.ReportEntry;
import app.report.model.ReportOptions;

public class MergeTablePanel extends JPanel {

    private static final String NOT_AVAILABLE = "N/A";

    /**
     * Shared with MergeTableModel, which takes its column count and headers from this array.
     */
    static final String[] COLUMN_NAMES = { "Diagram/Model Element", "Property", "Current Value", "Original Value", "Conflict Value" };

    private static final int COLUMN_ELEMENT = 0;
    private static final int COLUMN_PROPERTY = 1;
    private static final int COLUMN_CURRENT_VALUE = 2;
    private static final int COLUMN_ORIGINAL_VALUE = 3;
    private static final int COLUMN_CONFLICT_VALUE = 4;

    /**
     * The returned filter accepts every folder and diagram and rejects only the change entry named
     * "project/.project".
     */
    public static ElementFilter createFilter() {
        return new VisibleElementFilter();
    }

    private MergeTable table;
    /**
     * Read by PropertyRow to build its value adapter.
     */
    final ModelContext projectContext;
    /**
     * Its page list supplies both the popup's enablement checks and the actions run from the
     * popup.
     */
    final CommitDialog session;

    public MergeTablePanel(ModelContext projectContext, CommitDialog session) {
        this.projectContext = projectContext;
        this.session = session;
        // initLayout must run first because it creates the table the listener is attached to.
        initLayout();
        installMouseListener();
    }

    private void installMouseListener() {
        table.addMouseListener(new PopupMouseAdapter2(this));
    }

    /**
     * Called on both press and release; the isPopupTrigger check means the menu opens only on
     * whichever of the two the platform treats as the popup gesture.
     */
    void showPopupMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // Select the row under the mouse unless it is already selected
            int row = table.rowAtPoint(e.getPoint());
            ListSelectionModel lsm = table.getSelectionModel();
            if (!lsm.isSelectedIndex(row)) {
                lsm.setSelectionInterval(row, row);
            }

            // Determine whether a row is selected
            row = table.getSelectedRow();
            // Read back from the table rather than taken from the clicked row, so the check
            // reflects the selection after the update above.
            boolean selected = (row >= 0 && row < table.getRowCount());

            // Ask the tool bar which actions are available
            ConflictToolBar provider = session.getPageList();
            boolean canOverwrite = provider.canOverwrite();
            boolean canRevert = provider.canRevert();

            // Build popup menu
            JPopupMenu popup = new JPopupMenu();

            JMenuItem overwrite = createMenuItem("Overwrite selected", new OverwriteSelectedAction2(this));
            popup.add(overwrite);
            overwrite.setEnabled(selected && canOverwrite);
            JMenuItem revert = createMenuItem("Revert selected", new RevertSelectedAction2(this));
            popup.add(revert);
            revert.setEnabled(selected && canRevert);
            JMenuItem overwriteAll = createMenuItem("Overwrite all", new OverwriteAllAction2(this));
            popup.add(overwriteAll);
            // The "all" items also become enabled when only the selected-row variant is available,
            // but they still need a row to be selected.
            overwriteAll.setEnabled(selected && (canOverwrite || provider.canOverwriteSelected()));
            JMenuItem revertAll = createMenuItem("Revert all", new RevertAllAction2(this));
            popup.add(revertAll);
            revertAll.setEnabled(selected && (canRevert || provider.canRevertSelected()));

            popup.show((Component)e.getSource(), e.getX(), e.getY());
        }
    }

    private JMenuItem createMenuItem(String label, ActionListener listener) {
        JMenuItem result = new JMenuItem(label);
        result.addActionListener(listener);
        return result;
    }

    /**
     * The listener is added to the table's selection model object, which setRows leaves in place
     * because it replaces only the data model.
     */
    public void addSelectionListener(ListSelectionListener listener) {
        ListSelectionModel model = table.getSelectionModel();
        model.addListSelectionListener(listener);
    }

    private void initLayout() {
        table = new MergeTable(this);
        setLayout(new BorderLayout());
        add(new JScrollPane(table));
    }

    /**
     * Discards the old rows and rebuilds them all from current model state on each call.
     */
    public void refresh() {
        rebuildRows();
    }

    private void rebuildRows() {
        ProjectLoader projectLoader = projectContext.getProjectLoader();

        // The order of the calls below is the order of rows in the table: folder-tree rows, then
        // resources, then project items.
        List rowList = new ArrayList();

        // Model resources
        collectFolders(projectContext.getProject().getRootFolders(), rowList);

        // Resources
        collectResources(projectLoader.getUnhandledFiles(), rowList);

        // Project Properties
        collectProjectItems(projectLoader, rowList);

        // Create results from list
        MergeRow[] result = new MergeRow[rowList.size()];
        result = (MergeRow[])rowList.toArray(result);

        // Update table
        table.setRows(result);
    }

    /**
     * Each source is optional: a null document, template collection, report array, options object
     * or nickname index is skipped, and a row is added only when that source reports a change.
     */
    private void collectProjectItems(ProjectLoader loader, List baseList) {
        List result = baseList;

        // Project document
        ProjectDocument projectDocument = loader.getReportEngine();
        if (projectDocument != null && projectDocument.hasModelChanges())
            result.add(new DisplayRow(this, projectDocument, "project"));

        ReportCollection templates = loader.getTemplates();
        if (templates != null) {
            ReportEntry[] reports = templates .getReports();
            if (reports != null) {
                for (int n = 0; n < reports.length; n++) {
                    ReportEntry report = reports[n];
                    if (report.hasTextChanges()) {
                        String title = report.getTitle();
                        // Reports are named by their own title, while the other items use a fixed
                        // name.
                        DisplayRow row = new DisplayRow(this, report, title);
                        result.add(row);
                    }
                }
            }
            ReportOptions docOptions = templates.getOptions();
            if (docOptions != null && docOptions.needsRestore()) {
                result.add(new DisplayRow(this, docOptions, "Documentation Options"));
            }
        }

        // Nicknames
        NicknameIndex nicknameIndex = loader.getModelEntries();
        if (nicknameIndex != null && nicknameIndex.hasDetails()) {
            result.add(new DisplayRow(this, nicknameIndex, "Nicknames"));
        }
    }

    /**
     * Only entries whose isConflicted is true get a row; a null array adds nothing.
     */
    private void collectResources(ChangeEntry[] resources, List baseList) {
        List result = baseList;
        if (resources != null) {
            for (int n = 0; n < resources.length; n++) {
                ChangeEntry resource = resources[n];
                if (resource.isConflicted()) {
                    MergeRow row = wrapResource(resource);
                    result.add(row);
                }
            }
        }
    }

    /**
     * Recurses depth-first: a folder's own row comes before the rows of its child folders, and its
     * property rows follow those. For a root folder needing persist with one changed child folder,
     * the order is root row, child row, the child's properties, then the root's properties.
     */
    private void collectFolders(ModelElement2[] folders, List baseList) {
        List result = baseList;
        if (folders != null) {
            for (int n = 0; n < folders.length; n++) {
                ModelElement2 folder = folders[n];
                if (folder.needsPersist()) {
                    MergeRow row = wrapFolder(folder);
                    if (row != null)
                        result.add(row);
                }
                if (folder.hasChildren())
                    collectFolders(folder.getChildren().getArray(), result);
                collectPropertySets(folder.getPropertyList(), result);
            }
        }
    }

    private void collectPropertySets(PropertyList props, List baseList) {
        List result = baseList;
        if (props == null)
            return;

        ModelProperty[] propArray = props.getArray();
        if (propArray != null) {
            // Maps property name to row for the pairing pass below; only this list's direct
            // properties are entered, and a repeated name keeps the last row.
            Map mergeRowsByName = new HashMap();
            for (int n = 0; n < propArray.length; n++) {
                ModelProperty property = propArray[n];

                // Skip explicit exclusions
                String name = property.getName();
                if (ModelProperty.isSpecialProperty(name))
                    continue;

                // Add table row for property
                if (property.needsUpdate()) {
                    MergeRow row = wrapProperty(property);
                    if (row != null) {
                        result.add(row);
                        mergeRowsByName.put(property.getName(), row);
                    }
                }

                // Add rows for the property's connectors
                int count = property.getConnectorCount();
                if (count > 0) {
                    ModelElement2[] connectors = property.getConnectorContainer().getArray();
                    // Connectors and sub-properties write into the same list, so their rows land
                    // right after the property's own row.
                    collectFolders(connectors, baseList);
                }

                // Add sub-properties
                collectChildProperties(property, baseList);
            }

            // If both members of a pair got rows, they are taken out of the list and replaced by
            // one MergeRowGroup appended at the end. If x and y both changed, this gives a single
            // row whose values read like "10, 20". When only one member changed, its row stays as
            // it is.
            String[][] propertyGroupings = { { "x", "y" }, { "width", "height" } };
            for (int i = 0; i < propertyGroupings.length; i++) {
                String[] group = propertyGroupings[i];
                List merged = null;
                for (int n = 0; n < group.length; n++) {
                    String name = group[n];
                    // The cast holds because every row in the map comes from wrapProperty.
                    PropertyRow row = (PropertyRow)mergeRowsByName.get(name);
                    if (row != null) {
                        if (merged == null) {
                            merged = new ArrayList();
                        }
                        merged.add(row);
                    }
                }
                if (merged != null && merged.size() > 1) {
                    // removeAll matches by equals, which PropertyRow does not override, so only
                    // these exact row objects are removed.
                    baseList.removeAll(merged);
                    MergeRow[] rows = new MergeRow[merged.size()];
                    rows = (MergeRow[])merged.toArray(rows);
                    MergeRowGroup grouping = new MergeRowGroup(this, rows);
                    baseList.add(grouping);
                }
            }
        }
    }

    /**
     * Changed sub-properties get no rows of their own in the list; they are collected into one
     * PropertyGroupRow for the parent property.
     */
    private void collectChildProperties(ModelProperty property, List baseList) {
        ModelProperty[] subProps = property.getSubProperties();
        if (subProps != null) {
            List result = new ArrayList();
            // Captured before recursing so the group is inserted ahead of the connector and deeper
            // rows added below. With 3 rows already present and two connector rows added at
            // indexes 3 and 4, the group goes to index 3 and pushes them to 4 and 5.
            int insertion = baseList.size();
            for (int n = 0; n < subProps.length; n++) {
                ModelProperty property2 = subProps[n];

                // Skip explicit exclusions
                String name = property2.getName();
                if (ModelProperty.isSpecialProperty(name))
                    continue;

                if (property2.needsUpdate()) {
                    MergeRow row = wrapProperty(property2);
                    if (row != null)
                        result.add(row);
                }
                int count = property2.getConnectorCount();
                if (count > 0) {
                    ModelElement2[] connectors = property2.getConnectorContainer().getArray();
                    collectFolders(connectors, baseList);
                }
                collectChildProperties(property2, baseList);
            }
            // With no changed sub-property there is no group row, even if connectors or deeper
            // levels added rows.
            if (!result.isEmpty()) {
                MergeRow[] array = new MergeRow[result.size()];
                array = (MergeRow[])result.toArray(array);
                baseList.add(insertion, new PropertyGroupRow(this, property, array));
            }
        }
    }

    private MergeRow wrapFolder(ModelElement2 folder) {
        return new FolderRow(this, folder);
    }

    private MergeRow wrapProperty(ModelProperty property) {
        return new PropertyRow(this, property);
    }

    private MergeRow wrapResource(ChangeEntry resource) {
        return new ResourceRow(this, resource);
    }

    /**
     * Requires refresh to have run at least once, since the model is cast to MergeTableModel.
     * Group rows contribute each member's element and single rows their one element, so selecting
     * a grouped x/y row and a resource row returns three objects.
     */
    public Object[] getSelectedValues() {
        int[] rows = table.getSelectedRows();
        if (rows != null) {
            MergeRow[] rowArray = ((MergeTableModel) table.getModel()).getRows();
            List list = new ArrayList();
            for (int n = 0; n < rows.length; n++) {
                int row = rows[n];
                MergeRow mergeRow = rowArray[row];
                Object element = mergeRow.getElement();
                if (element instanceof Object[])
                    list.addAll(Arrays.asList((Object[])element));

                else
                    list.add(element);
            }
            return list.toArray();
        }
        return null;
    }

}

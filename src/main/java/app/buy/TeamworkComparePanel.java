/*
 * Compares a diagram in the open project with a chosen teamwork revision and can restore the
 * differences. The constructor builds a title row, two tree tables that receive each other through
 * setParent, and Back or Done plus Restore buttons. RightComparePane's slider drives loadRevision.
 * That method opens both sessions and diffs the diagram definition and the elements named by its
 * two element-list properties. It then fills both panes and stores the revision in selected and
 * the changes in rows. Restore runs refresh, which copies rows from selected into current, so it
 * relies on an earlier loadRevision.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.changes.AddedItem;
import app.changes.ChangeKind;
import app.diff.DetailItem;
import app.model.ContainerItem;
import app.model.ModelItem;
import app.changes.PropertyChange;
import app.changes.RemovedItem;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.diagram.Diagram2;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.util.PathUtil;
import app.project.IconRegistry;
import app.project.Project2;
import app.host.HostException;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.session.Session;
import app.session.TransactionHelper;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.util.UiScale;

public class TeamworkComparePanel extends IdMapper implements ModelProvider {

    /**
     * Project open in the editor; the diffs treat it as the base, and restores write into it.
     */
    Project2                  current;
    /**
     * Opens revisions, shows the diagram, goes back and closes the view; the panes and listeners
     * share it.
     */
    Reloadable                controller;
    Diagram2                  item;

    private SelectableTreeTable      leftPane;
    private SelectableTreeTable      rightPane;
    /**
     * Revision project from the last openRevision call; refresh and getModel read it.
     */
    private Project2          selected;
    /**
     * Revision number recorded by the last loadRevision that got past openRevision;
     * RightSelectionTask reselects it when a newer load fails.
     */
    int                       index;
    /**
     * Items built by the last loadRevision: element removals, additions and changed elements, with
     * the diagram item last; refresh copies exactly these.
     */
    private ModelItem[]       rows;
    /**
     * Package-visible so RestoreListener can disable it before a copy.
     */
    JButton                   restoreButton;

    public TeamworkComparePanel(TeamworkManager service, Diagram2 item, Reloadable controller) {
        this.item = item;
        this.current = item.getOwner().getProject();
        this.controller = controller;

        setLayout(new BorderLayout());

        JPanel container;
        JLabel label;
        JButton button;

        container = new JPanel(new BorderLayout(0, 0));
        container.setOpaque(false);

        label = new JLabel();
        label.setBorder(Styles.TOP_PADDING_BORDER);
        label.setIcon(IconRegistry.getInstance().getDiagramIcon(item.getDiagramType()));
        label.setText(item.getDisplayName());
        Font font = label.getFont();
        // Minimum is 18 scaled for the display; with a scale of 1, a 12-point default gives 18 and
        // a 16-point default gives 24.
        label.setFont(font.deriveFont(Math.max(UiScale.getInstance().scale(18.0f), font.getSize() * 1.5f)));
        label.setForeground(Styles.PALE_GRAY);
        container.add(label, BorderLayout.WEST);

        add(container, BorderLayout.NORTH);

        JPanel panel = new JPanel(new GridLayout(1, 2, Styles.SPACING, 0));
        panel.setOpaque(false);

        panel.add(leftPane = new LeftComparePane(this, this, controller, true));
        panel.add(rightPane = new RightComparePane(this, this, controller, false, service, item));
        rightPane.reset();
        leftPane.setParent(rightPane);
        rightPane.setParent(leftPane);

        add(panel, BorderLayout.CENTER);

        container = new JPanel(new FlowLayout(FlowLayout.CENTER, Styles.SPACING, 0));
        container.setBorder(Styles.BOTTOM_PADDING_BORDER);
        container.setOpaque(false);

        // The label depends on whether the controller can go back, but the same handler runs
        // either way.
        button = new JButton(LanguageManager.getInstance().translate(controller.canGoBack() ? "Back" : "Done"));
        font = button.getFont();
        button.setFont(font.deriveFont(Math.max(UiScale.getInstance().scale(18.0f), font.getSize() * 1.5f)));
        button.setPreferredSize(Styles.BUTTON_SIZE);
        button.addActionListener(new BackListener(this, controller));
        container.add(button);

        restoreButton = new JButton(LanguageManager.getInstance().translate("Restore"));
        restoreButton.setFont(button.getFont());
        restoreButton.setPreferredSize(Styles.BUTTON_SIZE);
        restoreButton.addActionListener(new RestoreListener(this));
        container.add(restoreButton);

        add(container, BorderLayout.SOUTH);
    }

    /**
     * Copies rows from selected into current. On success it shows the diagram and closes this
     * view; on failure it re-enables the Restore button that RestoreListener disabled.
     */
    protected void refresh() {
        ModelCopier copier = new ModelCopier();
        if (copier.copyElements(SwingUtilities.getRoot(this), current, rows, selected)) {
            controller.showDiagram(item);
            controller.closeView();
        }
        else {
            // Re-enable the restore button
            restoreButton.setEnabled(true);
        }
    }

    /**
     * Opens revision index and rebuilds the comparison. It returns false only when a HostException
     * escapes, after showing it in a dialog. SQL and runtime errors during the diff are logged and
     * turn Restore off, but still count as loaded: index is updated and true is returned.
     */
    final boolean loadRevision(int index) {
        // Try to load the selected revision. If it cannot be loaded return false.
        try {
            // selected is replaced before the diff, so it points at the new revision even if the
            // diff below fails.
            selected = controller.openRevision(index);
            Session session1 = current.getSession();
            Session session2 = selected.getSession();
            TransactionHelper.prepare(new Session[] { session1, session2 });
            try {
                // The nested try/finally blocks close the revision's session before the current
                // one, and still close the current session if opening the second one throws.
                session1.open();
                try {
                    session2.open();
                    try {
                        ModelDiffMerger diffMerger = new ModelDiffMerger();

                        // Initialize the lists
                        List<ModelItem> list = new ArrayList<ModelItem>();
                        // componentItems receives entries from columnsAddress and
                        // relationshipItems entries from sortColumnInfosAddress, while list
                        // gathers everything that becomes rows.
                        List<ModelItem> componentItems = new ArrayList<ModelItem>();
                        List<ModelItem> relationshipItems = new ArrayList<ModelItem>();

                        // Find the row data for the selected diagram.
                        String p1 = item.getId();
                        // Both diagram rows are looked up by the same id; their definitions are
                        // parsed and diffed into diagramItem, with the revision's definition
                        // passed before the current one.
                        ColumnInfo dGrid1 = session1.getDiagramRows().find(p1);
                        ColumnInfo dGrid2 = session2.getDiagramRows().find(p1);
                        ContainerItem diagramItem = new ContainerItem(p1);
                        diagramItem.setModelType(dGrid1.getModelType());
                        diagramItem.setTitle(dGrid1.getTitle());

                        ModelDefinition meta1 = DefinitionLoader.parse(dGrid1.getDefinition());
                        ModelDefinition meta2 = DefinitionLoader.parse(dGrid2.getDefinition());
                        diffMerger.diffEntity(diagramItem, meta2, meta1, 'b', true);

                        ModelCopier copier = new ModelCopier();
                        // Properties are cleaned before the property changes are read, so the scan
                        // below sees only what survives cleaning.
                        copier.cleanProperties(diagramItem);
                        PropertyChange[] details = diagramItem.getPropertyChanges();

                        boolean columnsAdded = false;
                        boolean rowsAdded = false;
                        // rowsAddress changes are dropped from the diagram item. Changes already
                        // present for the two element lists are noted so the loop below adds at
                        // most one change per list.
                        if (details != null) {
                            for (PropertyChange detailItem : details) {
                                if ("rowsAddress".equals(detailItem.getPropertyName())) {
                                    diagramItem.removePropertyChange(detailItem);
                                }
                                else if ("columnsAddress".equals(detailItem.getPropertyName())) {
                                    columnsAdded = true;
                                }
                                else if ("sortColumnInfosAddress".equals(detailItem.getPropertyName())) {
                                    rowsAdded = true;
                                }
                            }
                        }

                        Set<String> set1;
                        Set<String> set2;
                        ModelProperty file1;
                        ModelProperty file2;
                        // Each list property yields a set of ids for each model, and comparing the
                        // sets sorts the elements. For example, current {a,b} and selected {b,c}:
                        // a becomes a removal, c an addition, and b a detail item only if its
                        // definitions differ.
                        for (String name : new String[] { "columnsAddress", "sortColumnInfosAddress" }) {
                            List<ModelItem> target = "sortColumnInfosAddress".equals(name) ? relationshipItems : componentItems;

                            set1 = new HashSet<String>();
                            set2 = new HashSet<String>();
                            file1 = meta1.getProperty(name);
                            // A missing or empty property gives an empty set, so every id on the
                            // other side counts as present on one side only.
                            if (file1 != null && file1.hasValues()) {
                                String[] values = file1.getStringValues();
                                for (String value : values) {
                                    // Values are reduced to ids with PathUtil.toId before the sets
                                    // are compared.
                                    set1.add(PathUtil.toId(value));
                                }
                            }

                            file2 = meta2.getProperty(name);
                            if (file2 != null && file2.hasValues()) {
                                String[] values = file2.getStringValues();
                                for (String value : values) {
                                    set2.add(PathUtil.toId(value));
                                }
                            }

                            for (String p : set1) {
                                // Looked up in the current session; an id without a row there is
                                // skipped.
                                DiagramElement2 cell1 = session1.getElementRows().find(p);
                                // Present only in the current model: restoring removes it.
                                if (!set2.contains(p)) {
                                    if (cell1 != null) {
                                        RemovedItem newItem = NodeFactory.createRemoval(cell1);
                                        list.add(newItem);
                                        target.add(newItem);
                                    }
                                    continue;
                                }

                                // Only ids found in both sets reach this point, and cell2 comes
                                // from the selected session.
                                if (cell1 != null) {
                                    DiagramElement2 cell2 = session2.getElementRows().find(p);

                                    // Find the changes in the layer item.
                                    DetailItem detailRowItem = new DetailItem(p);
                                    detailRowItem.setName(cell1.getName());
                                    detailRowItem.setModelType(cell1.getModelType());
                                    // The selected definition is passed before the current one,
                                    // the same order as the diagram diff.
                                    diffMerger.diffElement(detailRowItem, cell2.getDefinition(), cell1.getDefinition());
                                    copier.cleanProperties(detailRowItem);
                                    if (detailRowItem.hasChanges()) {
                                        list.add(detailRowItem);
                                        target.add(detailRowItem);
                                        // The first changed element of a list also records a
                                        // MODIFIED change for that list on the diagram, unless one
                                        // was already noted. It carries the current and selected
                                        // raw values; file1 and file2 are non-null here because
                                        // the id came from both sets.
                                        if ("columnsAddress".equals(name) && !columnsAdded) {
                                            diagramItem
                                                    .addPropertyChange(new PropertyChange(ChangeKind.MODIFIED, name, file1.getRawValue(), file2.getRawValue()));
                                            columnsAdded = true;
                                        }
                                        else if ("sortColumnInfosAddress".equals(name) && !rowsAdded) {
                                            diagramItem
                                                    .addPropertyChange(new PropertyChange(ChangeKind.MODIFIED, name, file1.getRawValue(), file2.getRawValue()));
                                            rowsAdded = true;
                                        }
                                    }
                                }
                            }

                            for (String p : set2) {
                                // Present only in the selected revision: restoring adds it.
                                if (!set1.contains(p)) {
                                    // Looked up in the selected session, the only one that has
                                    // this element.
                                    DiagramElement2 cell = session2.getElementRows().find(p);
                                    if (cell != null) {
                                        AddedItem newItem = NodeFactory.createAddition(cell);
                                        list.add(newItem);
                                        target.add(newItem);
                                    }
                                }
                            }
                        }

                        // The diagram item goes last in rows, after its element changes.
                        list.add(diagramItem);

                        // Refresh the two explorers based on the new selections.
                        rows = list.toArray(new ModelItem[list.size()]);
                        // The left pane gets the current diagram row plus the sorted element
                        // lists; the right pane gets the selected row and no lists.
                        leftPane.loadData(item, dGrid1, diagramItem, componentItems, relationshipItems);
                        rightPane.loadData(item, dGrid2, diagramItem, null, null);

                        // Determine which buttons should be active.
                        PropertyChange[] changes = diagramItem.getPropertyChanges();
                        // Restore is enabled only when the diagram item ends with at least one
                        // property change; element differences count through the list-level change
                        // added above or found by the diff.
                        restoreButton.setEnabled(changes != null && changes.length > 0);
                    }
                    finally {
                        session2.close();
                    }
                }
                finally {
                    session1.close();
                }
            }
            catch (RuntimeException | SQLException e) {
                // Restore is turned off so a failed comparison cannot be restored, and the error
                // is only logged.
                restoreButton.setEnabled(false);
                Logger.logError(e);
            }
            this.index = index;
            return true;
        }
        catch (HostException e) {
            // Shown with this panel as parent under the translated history title; returning false
            // lets the slider task put the slider back.
            Dialogs.showMessage(this, e.getMessage(), LanguageManager.getInstance().translate("Teamwork History"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * ModelProvider view: the opened revision is the model, and current serves as both the base
     * and the result.
     */
    public Project2 getModel() {
        return selected;
    }

    public Project2 getBaseModel() {
        return current;
    }

    public Project2 getResultModel() {
        return current;
    }

}

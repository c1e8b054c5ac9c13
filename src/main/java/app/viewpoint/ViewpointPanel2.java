/*
 * Lists a project's viewpoints in a table beside a detail panel, and handles adding, cloning and
 * removing them. Add first offers unused predefined viewpoints as a table section and swaps
 * Add/Remove for Done/New; Done clones the chosen viewpoints into the default group. Listener
 * objects keep the table in step: ViewpointAddRemoveListener on each group, ViewpointModelListener
 * on each viewpoint, and TableSelectionListener on the selection. The editing flag mutes selection
 * events while reload rebuilds the rows. rebuild registers the group listeners and repopulates the
 * rows from the owner's groups.
 */
package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.model.Stakeholder;
import app.viewpoint.Viewpoint;
import app.model.Viewpoint2;
import app.model.ViewpointNameComparator;
import app.format.panel.Spacing;
import app.project.Project2;

public class ViewpointPanel2 extends JPanel {
    /**
     * The editor panel that supplies groups, viewpoints, stakeholders and the default group. Its
     * buttons are refreshed after each switch between Add and Done modes.
     */
    protected final ViewpointEditorPanel owner;

    /**
     * Package-visible so that the listener classes can add and remove rows.
     */
    ElementTable table;
    PropertyChangeListener modelListener = new ViewpointModelListener(this); // notifies table of viewpoint edits
    private PropertyChangeListener viewpointListener = new ViewpointAddRemoveListener(this); // notifies table of viewpoints added and removed
    private JButton addButton;
    JButton removeButton;
    private JButton doneButton;
    private JButton newButton;
    /**
     * Package-visible so that DetailRefreshTask and TableSelectionListener can reach it.
     */
    ViewpointPanel detailPanel;
    /**
     * True while reload rebuilds rows; TableSelectionListener ignores events then.
     */
    private boolean editing;

    public ViewpointPanel2(ViewpointEditorPanel owner, Project2 project) {
        this.owner = owner;
        buildLayout(project);
    }

    private void buildLayout(Project2 project) {
        LanguageManager lang = LanguageManager.getInstance();

        app.format.panel.ButtonBar buttons = new app.format.panel.ButtonBar();
        table = new ElementTable();
        // Row height and panel size are scaled by the current UI scale, so 22 and 200x100 are
        // unscaled sizes.
        table.setRowHeight(app.util.UiScale.current().scale(22));
        table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));

        addButton = new JButton(lang.translate("Add"));
        addButton.setMnemonic('a');
        addButton.addActionListener(new AddButtonListener2(this));

        removeButton = new JButton(lang.translate("Remove"));
        removeButton.setMnemonic('m');
        // Starts disabled; TableSelectionListener enables it once the table has rows.
        removeButton.setEnabled(false);
        removeButton.addActionListener(new RemoveButtonListener2(this));

        doneButton = new JButton(lang.translate("Done"));
        doneButton.setMnemonic('d');
        doneButton.addActionListener(new DoneButtonListener(this));
        // Done and New appear only in predefined-selection mode, which showPredefined turns on.
        doneButton.setVisible(false);

        newButton = new JButton(lang.translate("New"));
        newButton.setMnemonic('n');
        newButton.addActionListener(new NewButtonListener(this));
        newButton.setVisible(false);

        detailPanel = new ViewpointPanel(this, project);

        JPanel buttonBar = new JPanel();
        buttonBar.setLayout(new GridBagLayout());
        // Add and Done share cell (0,0), and Remove and New share cell (1,0). The show and hide
        // methods make only one of each pair visible, so each cell shows one button.
        buttonBar.add(addButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LayoutConstants.GAP, 0, 0, 0), 0, 0));
        buttonBar.add(doneButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LayoutConstants.GAP, 0, 0, 0), 0, 0));
        buttonBar.add(removeButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LayoutConstants.GAP, LayoutConstants.GAP, 0, 0), 0, 0));
        buttonBar.add(newButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LayoutConstants.GAP, LayoutConstants.GAP, 0, 0), 0, 0));
        // An empty label with weight 1.0 takes the spare width, which keeps the buttons at the
        // left.
        buttonBar.add(new JLabel(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        buttons.add(addButton);
        buttons.add(doneButton);
        buttons.add(removeButton);
        buttons.add(newButton);
        buttons.add(app.format.panel.ButtonBar.END);

        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
        tablePanel.setPreferredSize(new Dimension(app.util.UiScale.current().scale(200), app.util.UiScale.current().scale(100)));
        JScrollPane scroller = new JScrollPane(table);
        // The viewport gets the table's background, so the space below the last row matches the
        // rows.
        scroller.getViewport().setBackground(table.getBackground());
        tablePanel.add(scroller, BorderLayout.CENTER);
        tablePanel.add(buttonBar, BorderLayout.SOUTH);

        JScrollPane detailScroller = new JScrollPane(detailPanel);
        // With no border and a transparent scroll pane and viewport, the detail panel shows this
        // panel's background.
        detailScroller.setBorder(null);
        detailScroller.setOpaque(false);
        // Block step is larger than unit step: a click in the track moves 50 pixels and an arrow
        // click 10.
        detailScroller.getVerticalScrollBar().setBlockIncrement(50);
        detailScroller.getVerticalScrollBar().setUnitIncrement(10);
        detailScroller.getViewport().setOpaque(false);

        setBorder(Spacing.PANEL_BORDER);
        setLayout(new BorderLayout());
        add(tablePanel, BorderLayout.WEST);
        add(detailScroller, BorderLayout.CENTER);
    }

    /**
     * Rebuilds the table rows from the current getViewpoints list: it captures the viewpoints,
     * clears the table, then refills it. editing is forced true meanwhile so that
     * TableSelectionListener ignores the selection churn. The finally block restores the earlier
     * value even if refilling throws, so a nested reload does not clear the flag early.
     */
    final void reload() {
        boolean editing0 = isEditing();
        try {
            setEditing(true);
            List viewpoints = getSelectedViewpoints();
            table.clear();
            setViewpoints((Viewpoint2[])viewpoints.toArray(new Viewpoint2[viewpoints.size()]));
        }
        finally {
            setEditing(editing0);
        }
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
    }

    final boolean isEditing() {
        return editing;
    }

    /**
     * Delegates to the table's getRows. getSelectedItem, getSelectedViewpoints and removeSelected
     * all work from this list.
     */
    final List<ViewpointItem> getViewpoints() {
        return table.getRows();
    }

    private ViewpointItem getSelectedItem() {
        // Needs exactly one selected row; getViewpoints gives the selected rows, so that row is
        // the first entry.
        if (table.getSelectedRowCount() == 1) {
            List viewpoints = getViewpoints();
            if (!viewpoints.isEmpty()) {
                return (ViewpointItem)viewpoints.get(0);
            }
        }
        // Null when zero or several rows are selected; the detail panel then receives no
        // viewpoint.
        return null;
    }

    /**
     * Unwraps each item from getViewpoints into its viewpoint, keeping the order; reload uses this
     * to refill the table.
     */
    private List<Viewpoint2> getSelectedViewpoints() {
        List items = getViewpoints();
        List viewpoints = new ArrayList();
        for (ViewpointItem item : (List<ViewpointItem>)items) {
            viewpoints.add(item.getViewpoint());
        }
        return viewpoints;
    }

    final Viewpoint2 getSelectedViewpoint() {
        ViewpointItem item = getSelectedItem();
        if (item != null) {
            return item.getViewpoint();
        }
        return null;
    }

    /**
     * Collects the repository viewpoints that can still be offered. A viewpoint is left out when
     * isPredefined is true for its name, or when a viewpoint in the editor already has the same
     * name, ignoring case. For example, an editor holding "Layers" hides a repository entry named
     * "layers".
     */
    private List<Viewpoint2> findPredefinedViewpoints() {
        List existing = owner.getViewpoints(false);
        ViewpointRepository repository = new ViewpointRepository();
        Viewpoint root = repository.getRootViewpoint();
        List predefined = new ArrayList();
        for (Iterator i = root.getViewpoints(true); i.hasNext();) {
            Viewpoint2 viewpoint = (Viewpoint2)i.next();
            boolean used = false;
            if (!ViewpointRepository.isPredefined(viewpoint.getName())) {
                for (Iterator j = existing.iterator(); j.hasNext();) {
                    Viewpoint2 viewpoint2 = (Viewpoint2)j.next();
                    if (viewpoint.getName().equalsIgnoreCase(viewpoint2.getName())) {
                        used = true;
                        break;
                    }
                }
            }
            else {
                // Names that isPredefined accepts count as used and are never offered.
                used = true;
            }
            if (!used) {
                predefined.add(viewpoint);
            }
        }
        return predefined;
    }

    /**
     * Shows the offer list as a table section and switches the buttons to Done/New. With nothing
     * to offer, it skips the list and creates a new viewpoint at once.
     */
    final void showPredefined() {
        List predefined = findPredefinedViewpoints();
        if (!predefined.isEmpty()) {
            LanguageManager lang = LanguageManager.getInstance();
            table.addSection(lang.translate("Predefined Viewpoints"), predefined);
            addButton.setVisible(false);
            removeButton.setVisible(false);
            doneButton.setVisible(true);
            newButton.setVisible(true);
            owner.updateButtons();
        }
        else {
            cloneViewpoint((Viewpoint2)null);
        }
    }

    /**
     * The reverse of showPredefined: drops the section and restores Add/Remove.
     */
    private void hidePredefined() {
        table.removeSection();
        addButton.setVisible(true);
        removeButton.setVisible(true);
        doneButton.setVisible(false);
        newButton.setVisible(false);
        owner.updateButtons();
    }

    /**
     * Clones each viewpoint returned by table.getViewpoints, or reuses a matching temporary one,
     * then shows the results in the table and returns the buttons to Add/Remove. updateAddButton
     * then relabels Add if no unused predefined viewpoints remain.
     */
    final void commitPredefined() {
        List viewpoints = new ArrayList();
        for (Viewpoint2 viewpoint : table.getViewpoints()) {
            viewpoints.add(cloneViewpoint(viewpoint));
        }
        setViewpoints((Viewpoint2[])viewpoints.toArray(new Viewpoint2[viewpoints.size()]));
        addButton.setVisible(true);
        removeButton.setVisible(true);
        doneButton.setVisible(false);
        newButton.setVisible(false);
        owner.updateButtons();
        updateAddButton();
    }

    /**
     * Returns the viewpoint to edit for a source. With a source, an existing temporary viewpoint
     * of exactly the same name is reused; otherwise a copy is built in the default group, with
     * stakeholders matched by name. With null, an empty viewpoint is created with the first free
     * default name. Any active cell edit is committed first.
     */
    protected Viewpoint2 cloneViewpoint(Viewpoint2 viewpoint) {
        stopEditing();
        // invokeLater runs the focus move only after the current event has been handled.
        SwingUtilities.invokeLater(new DetailRefreshTask(this));
        // check for existing temporary viewpoint
        if (viewpoint != null) {
            for (Viewpoint2 viewpoint2 : owner.getViewpoints(true)) {
                // This name match is case-sensitive, unlike the case-insensitive checks in
                // findPredefinedViewpoints and in the stakeholder search below.
                if (viewpoint.getName().equals(viewpoint2.getName()) && viewpoint2.isTemporary()) {
                    // Reusing makes the viewpoint editable again unless its name is predefined,
                    // and reselects all of its stakeholders.
                    viewpoint2.setEditable(!ViewpointRepository.isPredefined(viewpoint2.getName()));
                    for (Iterator j = viewpoint2.getStakeholders(false); j.hasNext();) {
                        ((Stakeholder)j.next()).setSelected(true);
                    }
                    return viewpoint2;
                }
            }
        }
        // Every new or cloned viewpoint goes into the owner's default group.
        Viewpoint container = owner.getDefaultGroup();
        if (viewpoint != null) {
            // clone
            Viewpoint2 viewpoint2 = new Viewpoint2(null);
            viewpoint2.setName(viewpoint.getName());
            viewpoint2.setDescription(viewpoint.getDescription());
            viewpoint2.setCategory(viewpoint.getCategory());
            viewpoint2.setStyle(viewpoint.getStyle());
            viewpoint2.setStroke(viewpoint.getStroke());
            viewpoint2.setTemporary(viewpoint.isTemporary());
            // set writable
            viewpoint2.setEditable(viewpoint.isEditable() && !ViewpointRepository.isPredefined(viewpoint2.getName())); // only writable if the source is writable and the name is not predefined
            // Stakeholder names are copied as plain strings; the actual Stakeholder objects are
            // matched below.
            for (Iterator i = viewpoint.getStakeholderNames(false); i.hasNext();) {
                viewpoint2.addStakeholderName((String)i.next());
            }
            // find stakeholders to use/add to viewpoint
            List stakeholders = owner.getStakeholders(true);
            for (Iterator i = viewpoint.getStakeholders(true); i.hasNext();) {
                Stakeholder stakeholder = (Stakeholder)i.next();
                Stakeholder stakeholder2 = null;
                // search for existing stakeholder with same name
                for (Iterator j = stakeholders.iterator(); j.hasNext();) {
                    Stakeholder st = (Stakeholder)j.next();
                    if (stakeholder.getName().equalsIgnoreCase(st.getName())) {
                        stakeholder2 = st;
                        // Only shared matches are marked selected; an unshared match is still
                        // linked.
                        if (stakeholder2.isShared()) {
                            // include in selection
                            stakeholder2.setSelected(true);
                        }
                        break;
                    }
                }
                // With no match, a stakeholder of that name is created in the default group, with
                // that group as its owner.
                if (stakeholder2 == null) {
                    // create new stakeholder
                    stakeholder2 = new Stakeholder(null);
                    stakeholder2.setName(stakeholder.getName());
                    container.addStakeholder(stakeholder2);
                    stakeholder2.setOwner(container);
                }
                // link to viewpoint
                viewpoint2.addStakeholder(stakeholder2);
                stakeholder2.linkViewpoint(viewpoint2);
            }
            container.addViewpoint(viewpoint2);
            // removeSelected chooses its path by whether getRepository is null, so the clone's
            // repository is set to the default group here.
            viewpoint2.setRepository(container);
            return viewpoint2;
        }
        else {
            // create new
            HashSet names = new HashSet();
            for (Viewpoint2 existing : owner.getViewpoints(true)) {
                names.add(existing.getName());
            }
            // pick the first unused default name
            String name = "Viewpoint";
            if (names.contains(name)) {
                for (int i = 1; ; i++) {
                    name = "Viewpoint" + (i + 1);
                    if (!names.contains(name)) {
                        break;
                    }
                }
            }
            Viewpoint2 viewpoint2 = new Viewpoint2(null);
            viewpoint2.setName(name);
            container.addViewpoint(viewpoint2);
            viewpoint2.setRepository(container);
            return viewpoint2;
        }
    }

    /**
     * Commits an in-progress cell edit so that its value is stored before the table is changed or
     * read.
     */
    void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /**
     * After confirmation, handles each item from getViewpoints. Temporary viewpoints are only made
     * read-only and stay. Viewpoints with a repository fire a deleted event, and
     * ViewpointModelListener answers it by removing their rows. All others are removed from their
     * container and unlinked from every stakeholder on both sides. The Add label is refreshed at
     * the end, since removed names may be offered again.
     */
    protected void removeSelected() {
        LanguageManager lang = LanguageManager.getInstance();
        List selectedItems = getViewpoints();
        String title = lang.translate("Remove Viewpoint");
        String message = lang.translate("Are you sure you want to remove the selected viewpoints?");
        // Anything but Yes, closing the dialog included, removes nothing.
        if (Dialogs.confirm(removeButton, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            for (ViewpointItem selectedItem : (List<ViewpointItem>)selectedItems) {
                Viewpoint2 viewpoint = selectedItem.getViewpoint();
                if (viewpoint.isTemporary()) {
                    viewpoint.setEditable(false);
                    continue;
                }
                if (viewpoint.getRepository() != null) {
                    viewpoint.firePropertyChange("deleted", new Boolean(true));
                }
                else {
                    viewpoint.getContainer().removeViewpoint(viewpoint);
                    viewpoint.setRepository(null);
                    // update linked stakeholders
                    Stakeholder[] stakeholders = viewpoint.getStakeholderArray();
                    // A null or empty array skips the unlink loop.
                    if (stakeholders != null && stakeholders.length > 0) {
                        for (Stakeholder stakeholder : stakeholders) {
                            viewpoint.removeStakeholder(stakeholder);
                            stakeholder.unlinkViewpoint(viewpoint);
                        }
                    }
                }
            }
            updateAddButton();
        }
    }

    public boolean hasSelection() {
        return table.hasSelection();
    }

    /**
     * Labels the Add button "New" with mnemonic n when no predefined viewpoint is left to offer;
     * in that case showPredefined creates a new viewpoint directly. Otherwise the label is "Add"
     * with mnemonic a.
     */
    private void updateAddButton() {
        LanguageManager lang = LanguageManager.getInstance();
        List predefined = findPredefinedViewpoints();
        if (predefined.isEmpty()) {
            addButton.setText(lang.translate("New"));
            addButton.setMnemonic('n');
        }
        else {
            addButton.setText(lang.translate("Add"));
            addButton.setMnemonic('a');
        }
    }

    /**
     * A null argument is ignored; otherwise the table gets a one-element array.
     */
    protected void addViewpoint(Viewpoint2 viewpoint2) {
        if (viewpoint2 != null) {
            setViewpoints(new Viewpoint2[] {viewpoint2});
        }
    }

    /**
     * The add and select paths end here, passing the array to the table.
     */
    protected void setViewpoints(Viewpoint2[] viewpoints) {
        table.setViewpoints(viewpoints);
    }

    /**
     * Resets to normal mode and repopulates from the owner's groups. Each group gets the
     * add/remove listener, and every row is removed and its viewpoint unhooked. Then pending
     * viewpoints are sorted by name and added as rows. Viewpoints that are not pending get the
     * model listener without a row, so a later predefineVisible change can add them. Ends by
     * relabelling Add.
     */
    public void rebuild() {
        hidePredefined();
        for (Viewpoint group : owner.groups) {
            // listenTo removes before adding, so each group keeps exactly one viewpointListener.
            listenTo(group);
        }
        CheckTableModel model = (CheckTableModel)table.getModel();
        // Removing from the last row backwards keeps the indices of the rows not yet visited
        // valid.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            ViewpointItem item = (ViewpointItem)model.getValueAt(i, 0);
            model.removeRow(i);
            item.getViewpoint().removeListener(modelListener);
        }
        // build viewpoint item list
        List viewpoints = new ArrayList();
        for (Viewpoint group : owner.groups) {
            for (Iterator i = group.getViewpoints(false); i.hasNext();) {
                Viewpoint2 viewpoint = (Viewpoint2)i.next();
                if (viewpoint.isPending()) {
                    viewpoints.add(viewpoint);
                }
                else {
                    viewpoint.removeListener(modelListener);
                    viewpoint.addListener(modelListener);
                }
            }
        }
        // Sorting before adding makes this rebuild insert the rows in name order.
        Collections.sort(viewpoints, new ViewpointNameComparator());
        for (Viewpoint2 viewpoint2 : (List<Viewpoint2>)viewpoints) {
            table.addItem(viewpoint2);
            // Removing before adding leaves each row's viewpoint with one model listener, even if
            // it was registered before.
            viewpoint2.removeListener(modelListener);
            viewpoint2.addListener(modelListener);
        }
        updateAddButton();
    }

    /**
     * Used by rebuild and selectGroup. Removing before adding keeps a group that is already
     * followed from getting a second registration.
     */
    public void listenTo(Viewpoint group) {
        group.removePropertyChangeListener(viewpointListener);
        group.addListener(viewpointListener);
    }

    public void focusTable() {
        table.requestFocus();
    }

    /**
     * Refreshing only moves focus to the table; no data is reloaded.
     */
    public void refresh() {
        focusTable();
    }

    /**
     * Behaves exactly like addViewpoint.
     */
    protected void selectViewpoint(Viewpoint2 viewpoint) {
        addViewpoint(viewpoint);
    }

    /**
     * Behaves exactly like setViewpoints.
     */
    protected void selectViewpoints(Viewpoint2[] viewpoints) {
        setViewpoints(viewpoints);
    }

    /** Follows a group made after the table was built, so its viewpoints reach the table. */
    public void selectGroup(Viewpoint group) {
        listenTo(group);
    }
}

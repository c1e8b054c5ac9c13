/*
 * Provides a modal dialog for managing a project's viewpoint groups, with one tab for viewpoints
 * and one for stakeholders; both tabs and this class share the working list held in groups.
 * Entries are not removed while editing but marked with the "deleted" property, and save applies
 * those marks after validateInput has rejected empty or duplicate names. save runs inside a
 * compound edit, records deletions with the undo manager and attaches every remaining group,
 * stakeholder and viewpoint to the project. importDetails rebuilds the working groups from an XML
 * file and reuses existing model keys, while exportDetails writes the visible, undeleted entries
 * to such a file. onShown selects the entry named by the constructor's keys once the dialog is
 * visible.
 */
package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.dialog5.FileDialogs;
import app.util.FileFilters;
import app.undo4.UndoManager2;
import app.i18n.LanguageManager;
import app2.layout.ButtonHolder;
import app.layout.LayoutConstants;
import app.model.Color2;
import app.model.Legend;
import app.model.Property2;
import app.model.Stakeholder;
import app.model.StakeholderComparator;
import app.viewpoint.Viewpoint;
import app.model.Viewpoint2;
import app.model.ViewpointDescription;
import app.model.ElementKey;
import app2.model.LookupKey;
import app.model.ModelParent;
import app2.model.StakeholderKey;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;
import app.config2.PlatformFlags;
import app.project.Project2;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * Dialog to create, modify, delete, import and export the stakeholders and
 * viewpoints of a project.
 */
public class ViewpointEditorPanel extends BaseDialog2 {

    /**
     * Property key under which a Boolean true marks a stakeholder or viewpoint as deleted in the
     * working copy; isDeleted treats a missing value as not deleted, and save removes every marked
     * entry from the model.
     */
    protected static final String DELETED_KEY = "deleted";
    protected static final String NON_EDITABLE_KEY = "nonEditable";
    protected static final String CHECKED_KEY = "checked";
    /**
     * Source of the groups that load reads, target of every attach in save, and together with the
     * platform flag the input to isEditable.
     */
    protected final Project2 project;

    private JTabbedPane tabbedPane;

    /**
     * Both panels are created in initLayout before load runs, because load refreshes them and
     * would otherwise call methods on null.
     */
    StakeholderEditor stakeholderPanel;
    ViewpointPanel2 viewpointPanel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton applyButton;

    /**
     * Working copy of the viewpoint groups: replaced by load, cleared and rebuilt by
     * importDetails, and read by the listing methods, validateInput, save and exportDetails;
     * getDefaultGroup returns its first element.
     */
    protected List<Viewpoint> groups;

    /**
     * Nicknames taken from the constructor's keys; onShown compares them with the getName() of
     * each entry, exactly and case-sensitively, to pick the entry to show.
     */
    private String selectedViewpointName;
    private String selectedStakeholderName;

    /**
     * The viewpoint dialog is used to create, modify, delete and view the
     * stakeholders and viewpoints of a project.
     *
     * @param project
     *            The target project in which the viewpoints are edited.
     * @param stakeholderKey
     *            The key of a stakeholder that is to be selected when the
     *            dialog is shown, or <code>null</code>.
     * @param viewpointKey
     *            The key of a viewpoint that is to be selected when the dialog
     *            is shown, or <code>null</code>.
     */
    public ViewpointEditorPanel(Project2 project, StakeholderKey stakeholderKey,
            ElementKey viewpointKey) {
        // The project must be set before initLayout, which reads its name and read-only state and,
        // through createButtonPanel, calls isEditable.
        this.project = project;
        // initLayout has to come before load, since load calls refreshTable and rebuild on the
        // panels that initLayout creates.
        initLayout();
        load();
        // The names are only stored here; nothing is selected until onShown runs, when the dialog
        // is on screen.
        if (viewpointKey != null) {
            selectedViewpointName = viewpointKey.getNickname();
        }
        if (stakeholderKey != null) {
            selectedStakeholderName = stakeholderKey.getNickname();
        }

    }

    /**
     * Builds the two tabs and the button row, then sets modality, a size of 800 by 660 and a title
     * that names the project only when it is read-only.
     */
    private void initLayout() {
        LanguageManager languageManager = LanguageManager.getInstance();

        // The bar only collects the buttons through addButton; the panel that createButtonPanel
        // returns is what goes into the SOUTH region.
        ButtonBar buttonPanel = new ButtonBar();

        // Create panels
        this.tabbedPane = new OpaqueTabbedPane();
        // Each panel receives this dialog as its first argument; the viewpoint panel is also given
        // the project.
        this.stakeholderPanel = new StakeholderEditor(this);
        this.viewpointPanel = new ViewpointPanel2(this, project);
        // The viewpoint tab is added first, so a JTabbedPane shows it initially until a select
        // method switches tabs.
        this.tabbedPane.addTab(languageManager.translate("Viewpoint"),
                viewpointPanel);
        this.tabbedPane.addTab(
                languageManager.translate("Architecture Stakeholder"),
                stakeholderPanel);

        // Add components
        this.setLayout(new BorderLayout());
        this.add(BorderLayout.CENTER, tabbedPane);
        this.add(BorderLayout.SOUTH,
                createButtonPanel(buttonPanel, languageManager));

        // size and alignment
        buttonPanel.setAlignment(ButtonBar.ALIGNMENT);

        this.setDialogMode(4);
        setDialogModal(true);
        this.setDialogSize(800, 660);
        // A read-only project gets its name in the title through formatOne, so a project named
        // Demo yields "Viewpoints Management (Demo)".
        if (this.project.isReadOnly()) {
            this.setDialogTitle(languageManager.formatOne("Viewpoints Management ({0})", this.project.getName()));
        } else {
            this.setDialogTitle(languageManager.translate("Viewpoints Management"));
        }

    }

    /**
     * Creates the six buttons, wires each to its listener, registers them with buttonPanel and
     * lays them out in one GridBag row: Import, Export and Reset at the left, OK, Cancel and Apply
     * at the right.
     */
    private Component createButtonPanel(ButtonHolder buttonPanel,
            LanguageManager languageManager) {
        // Evaluated once here for the initial state of OK and Apply; updateButtons later
        // recomputes it together with the editing state.
        boolean editable = isEditable();

        // The import, export and reset buttons go into fields declared further down so that
        // updateButtons can toggle them.
        importButton = new JButton(languageManager.translate("Import"));
        importButton.setMnemonic('i');
        importButton.addActionListener(new RefreshActionListener(this));

        exportButton = new JButton(languageManager.translate("Export"));
        exportButton.setMnemonic('e');
        exportButton.addActionListener(new PredefinedActionListener(this));

        resetButton = new JButton(languageManager.translate("Reset"));
        resetButton.setMnemonic('r');
        resetButton.addActionListener(new ColorsActionListener(this));

        okButton = new JButton(languageManager.translate("OK"));
        okButton.setEnabled(editable);
        // OK becomes the default button and Cancel the cancel button; Cancel is the only button
        // whose enabled state is never changed in this class.
        setDefaultButton(okButton);
        okButton.setMnemonic('o');
        okButton.addActionListener(new ApplyModeListener(this));

        cancelButton = new JButton(languageManager.translate("Cancel"));
        setCancelButton(cancelButton);
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(new ElementModeListener(this));

        applyButton = new JButton(languageManager.translate("Apply"));
        applyButton.setEnabled(editable);
        applyButton.setMnemonic('y');
        applyButton.addActionListener(new ValidateListener(this));

        buttonPanel.addButton(importButton);
        buttonPanel.addButton(exportButton);
        buttonPanel.addButton(resetButton);
        buttonPanel.addButton(okButton);
        buttonPanel.addButton(cancelButton);
        buttonPanel.addButton(applyButton);

        // Columns 0 to 6 form one row; each button has a GAP top inset that separates the row from
        // the tabs, and every button except the first of each side has a GAP left inset.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.add(importButton, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        LayoutConstants.GAP, 0, 0, 0), 0, 0));
        panel.add(exportButton, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        LayoutConstants.GAP, LayoutConstants.GAP, 0, 0), 0, 0));
        panel.add(resetButton, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        LayoutConstants.GAP, LayoutConstants.GAP, 0, 0), 0, 0));
        // This empty label is the only cell with a horizontal weight (1.0), so it takes all extra
        // width and pushes columns 4 to 6 against the right edge.
        panel.add(new JLabel(), new GridBagConstraints(3, 0, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0, 0));
        panel.add(okButton, new GridBagConstraints(4, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(LayoutConstants.GAP, 0, 0, 0), 0, 0));
        panel.add(cancelButton, new GridBagConstraints(5, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(LayoutConstants.GAP, LayoutConstants.GAP, 0, 0), 0,
                0));
        panel.add(applyButton, new GridBagConstraints(6, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(LayoutConstants.GAP, LayoutConstants.GAP, 0, 0), 0,
                0));
        return panel;
    }

    /**
     * Delegates to selectStakeholder; onShown reaches it through a runnable queued on the event
     * thread.
     */
    protected void showStakeholder(Stakeholder stakeholder) {
        selectStakeholder(stakeholder);
    }

    /**
     * Switches to the stakeholder tab before handing the stakeholder to the panel, so the entry is
     * shown on the visible tab.
     */
    protected void selectStakeholder(Stakeholder stakeholder) {
        tabbedPane.setSelectedComponent(stakeholderPanel);
        stakeholderPanel.addStakeholder(stakeholder);
    }

    /**
     * Switches to the viewpoint tab and then lets the viewpoint panel select the given viewpoint.
     */
    protected void selectViewpoint(Viewpoint2 viewpoint) {
        tabbedPane.setSelectedComponent(viewpointPanel);
        viewpointPanel.selectViewpoint(viewpoint);
    }

    /**
     * validateInput uses this form with every offending stakeholder at once before it reports the
     * error.
     */
    protected void selectStakeholders(Stakeholder[] stakeholders) {
        tabbedPane.setSelectedComponent(stakeholderPanel);
        stakeholderPanel.addStakeholders(stakeholders);
    }

    /**
     * Array form for viewpoints, used by validateInput to show every viewpoint that has an empty
     * or a shared name.
     */
    protected void selectViewpoints(Viewpoint2[] viewpoints) {
        tabbedPane.setSelectedComponent(viewpointPanel);
        viewpointPanel.selectViewpoints(viewpoints);
    }

    /**
     * Returns the group that is used by default to add stakeholders and
     * viewpoints. If no group exists, a new one is created.
     *
     * @return The default group.
     */
    protected Viewpoint getDefaultGroup() {
        // With no groups at all, a group from repository.create(false) is added and selected in
        // both panels, so later additions have an owner; otherwise the first group in list order
        // is returned unchanged.
        if (groups.isEmpty()) {
            ViewpointRepository repository = new ViewpointRepository();
            Viewpoint group = repository.create(false);
            groups.add(group);
            stakeholderPanel.selectGroup(group);
            viewpointPanel.selectGroup(group);
        }
        return groups.get(0);
    }

    /**
     * Returns the stakeholders in all viewpoint groups.
     *
     * @return The stakeholders, not null.
     */
    protected List<Stakeholder> getStakeholders(boolean all) {
        // Flattens every group into a new list, drops deleted entries and, when all is false, also
        // invisible ones, then sorts with StakeholderComparator. For A visible, B hidden and C
        // deleted, all=true yields A and B and all=false yields only A. Changing the returned list
        // leaves the groups untouched.
        List<Stakeholder> stakeholders = new ArrayList<Stakeholder>();
        for (Iterator<Viewpoint> j = groups.iterator(); j.hasNext();) {
            Viewpoint viewpoint = j.next();
            for (Iterator<Stakeholder> i = viewpoint
                    .getStakeholderIterator(false); i.hasNext();) {
                Stakeholder stakeholder = i.next();
                if (!isDeleted(stakeholder)) {
                    if (all || stakeholder.isVisible()) {
                        stakeholders.add(stakeholder);
                    }
                }
            }
        }
        Collections.sort(stakeholders, new StakeholderComparator());
        return stakeholders;
    }

    /**
     * Returns the viewpoints in all viewpoint groups.
     *
     * @return The viewpoints, not null.
     */
    protected List<Viewpoint2> getViewpoints(boolean all) {
        // Same filtering as getStakeholders applied to the viewpoints of every group, sorted with
        // ViewpointComparator; the result is a new list.
        List<Viewpoint2> viewpoints = new ArrayList<Viewpoint2>();
        for (Iterator<Viewpoint> j = groups.iterator(); j.hasNext();) {
            Viewpoint viewpoint = j.next();
            for (Iterator<Viewpoint2> i = viewpoint
                    .getViewpointIterator(false); i.hasNext();) {
                Viewpoint2 view = i.next();
                if (!isDeleted(view)) {
                    if (all || view.isVisible()) {
                        viewpoints.add(view);
                    }
                }
            }
        }
        Collections.sort(viewpoints, new ViewpointComparator());
        return viewpoints;
    }

    /**
     * The property may be absent, so the null check comes before unboxing; a missing value counts
     * as not deleted.
     */
    protected static boolean isDeleted(Stakeholder stakeholder) {
        Boolean deleted = (Boolean) stakeholder.getProperty(DELETED_KEY);
        return deleted != null && deleted;
    }

    protected static boolean isDeleted(Viewpoint2 viewpoint) {
        Boolean deleted = (Boolean) viewpoint.getProperty(DELETED_KEY);
        return deleted != null && deleted;
    }

    /**
     * While the stakeholder table is editing or the viewpoint panel has a selection, Import,
     * Export and Reset are disabled; OK and Apply additionally require isEditable. On an editable
     * project with a cell being edited, all five are off, and when editing stops only an editable
     * project re-enables OK and Apply.
     */
    protected void updateButtons() {
        boolean editable = isEditable();
        boolean editing = stakeholderPanel.isTableEditing() || viewpointPanel.hasSelection();
        importButton.setEnabled(!editing);
        exportButton.setEnabled(!editing);
        resetButton.setEnabled(!editing);
        okButton.setEnabled(editable && !editing);
        applyButton.setEnabled(editable && !editing);
    }

    /**
     * All three must hold: the platform editing flag, a writable model and a project that is not
     * read-only.
     */
    private boolean isEditable() {
        return PlatformFlags.editingEnabled && (project.getModel().isWritable() && !project.isReadOnly());
    }

    /**
     * Checks every undeleted name across all groups and returns false after reporting the first
     * failing rule, in this order: empty stakeholder name, empty viewpoint name, shared
     * stakeholder name, shared viewpoint name. Names are compared case-sensitively after trimming,
     * and predefined and user entries are bucketed separately, so a user stakeholder may share a
     * name with a predefined one. Deleted entries are skipped, so a deleted duplicate does not
     * block saving.
     */
    private boolean validateInput() {

        List<Stakeholder> emptyStakeholders = new ArrayList<Stakeholder>();
        List<Viewpoint2> emptyViewpoints = new ArrayList<Viewpoint2>();

        Map<String, List<Stakeholder>> stakeholderNames = new HashMap<String, List<Stakeholder>>();
        Map<String, List<Viewpoint2>> viewpointNames = new HashMap<String, List<Viewpoint2>>();
        Map<String, List<Stakeholder>> predefinedStakeholderNames = new HashMap<String, List<Stakeholder>>();
        Map<String, List<Viewpoint2>> predefinedViewpointNames = new HashMap<String, List<Viewpoint2>>();

        // One pass over all groups fills the same maps, so a name used in two different groups
        // also counts as shared.
        for (Viewpoint viewpoint : groups) {

            for (Iterator<Stakeholder> i = viewpoint
                    .getStakeholderIterator(false); i.hasNext();) {
                Stakeholder stakeholder = i.next();
                if (!isDeleted(stakeholder)) {

                    String stakeholderName = stakeholder.getName();
                    // Trimmed names are written back into the entry, so surrounding spaces are
                    // dropped even when validation later fails; a name of only spaces becomes
                    // empty and is reported as missing.
                    if (stakeholderName != null) {
                        stakeholderName = stakeholderName.trim();
                        stakeholder.setName(stakeholderName);
                    }
                    if (stakeholderName != null && stakeholderName.length() != 0) {

                        Map<String, List<Stakeholder>> stakeholderNameMap;

                        // Predefined entries go into their own map, so a clash is only detected
                        // among predefined entries or among user entries, never between the two.
                        stakeholderNameMap = stakeholder.isPredefined()
                                ? predefinedStakeholderNames : stakeholderNames;
                        List<Stakeholder> stakeholdersWithName = stakeholderNameMap
                                .get(stakeholderName);
                        // The first entry with a name creates its list; later entries with the
                        // same name join it, and addSharedNames treats any list longer than one as
                        // a conflict.
                        if (stakeholdersWithName == null) {
                            stakeholdersWithName = new ArrayList<Stakeholder>();
                            stakeholderNameMap.put(stakeholderName,
                                    stakeholdersWithName);
                        }
                        stakeholdersWithName.add(stakeholder);
                    } else {
                        emptyStakeholders.add(stakeholder);
                    }
                }
            }

            for (Iterator<Viewpoint2> i = viewpoint
                    .getViewpointIterator(false); i.hasNext();) {
                Viewpoint2 view = i.next();
                if (!isDeleted(view)) {

                    // Viewpoint names follow the same trimming and bucketing as stakeholder names,
                    // with isPredefinedView choosing the map.
                    String viewpointName = view.getName();
                    if (viewpointName != null) {
                        viewpointName = viewpointName.trim();
                        view.setName(viewpointName);
                    }
                    if (viewpointName != null && viewpointName.length() != 0) {

                        Map<String, List<Viewpoint2>> viewpointNameMap;

                        viewpointNameMap = view.isPredefinedView()
                                ? predefinedViewpointNames : viewpointNames;
                        List<Viewpoint2> viewpointsWithName = viewpointNameMap
                                .get(viewpointName);
                        if (viewpointsWithName == null) {
                            viewpointsWithName = new ArrayList<Viewpoint2>();
                            viewpointNameMap.put(viewpointName,
                                    viewpointsWithName);
                        }
                        viewpointsWithName.add(view);
                    } else {
                        emptyViewpoints.add(view);
                    }
                }
            }
        }

        // Example: stakeholders " Owner" and "Owner" plus a predefined "Owner" give the user map
        // {Owner: [s1, s2]} and a predefined map with one entry, so only s1 and s2 end up in
        // conflictingStakeholders.
        List<Stakeholder> conflictingStakeholders = new ArrayList<Stakeholder>();
        List<Viewpoint2> conflictingViewpoints = new ArrayList<Viewpoint2>();
        addSharedNames(stakeholderNames, conflictingStakeholders);
        addSharedNames(predefinedStakeholderNames, conflictingStakeholders);
        addSharedNames(viewpointNames, conflictingViewpoints);
        addSharedNames(predefinedViewpointNames, conflictingViewpoints);

        LanguageManager languageManager = LanguageManager.getInstance();
        String title = languageManager.translate("Viewpoint Management");

        // Only the first non-empty list is shown and reported; the return stops save before
        // anything in the model changes.
        if (!emptyStakeholders.isEmpty()) {
            selectStakeholders(emptyStakeholders.toArray(new Stakeholder[emptyStakeholders.size()]));
            Dialogs.showMessage(this, languageManager.translate(
                    "Stakeholder must have name"), title,
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!emptyViewpoints.isEmpty()) {
            selectViewpoints(emptyViewpoints.toArray(new Viewpoint2[emptyViewpoints.size()]));
            Dialogs.showMessage(this, languageManager.translate(
                    "Viewpoint must have name"), title,
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!conflictingStakeholders.isEmpty()) {
            selectStakeholders(conflictingStakeholders
                    .toArray(new Stakeholder[conflictingStakeholders.size()]));
            Dialogs.showMessage(this, languageManager.translate(
                    "Stakeholder must have unique name"), title,
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!conflictingViewpoints.isEmpty()) {
            selectViewpoints(conflictingViewpoints
                    .toArray(new Viewpoint2[conflictingViewpoints.size()]));
            Dialogs.showMessage(this, languageManager.translate(
                    "Viewpoint must have unique name"), title,
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /** Adds every entry whose name another entry of the same map shares. */
    private static <T> void addSharedNames(Map<String, List<T>> names, List<T> conflicting) {
        for (List<T> sameName : names.values()) {
            if (sameName.size() > 1) {
                conflicting.addAll(sameName);
            }
        }
    }

    /**
     * Returns true without doing anything when the project is not editable, false when
     * validateInput fails, and true after writing. Deletions are applied first, then groups,
     * stakeholders and viewpoints are attached to the project; all of it runs between begin and
     * end of one compound edit.
     */
    public boolean save() {
        if (isEditable()) {

            if (validateInput()) {

                CompoundEdit compoundEdit = new CompoundEdit();
                try {
                    compoundEdit.begin();
                    UndoManager2 undoManager = UndoManager2.getInstance();
                    // Evaluated once for the whole save: deletions are recorded only when an undo
                    // manager exists, is enabled and is not running.
                    boolean recording = undoManager != null
                            && undoManager.isEnabled()
                            && !undoManager.isRunning();

                    // Deleted entries are collected in a first pass, so owner.remove runs only
                    // after the iteration over each group's collections has finished.
                    List<Stakeholder> deletedStakeholders = new ArrayList<Stakeholder>();
                    List<Viewpoint2> deletedViewpoints = new ArrayList<Viewpoint2>();
                    for (Iterator<Viewpoint> j = groups.iterator(); j
                            .hasNext();) {
                        Viewpoint viewpoint = j.next();
                        for (Iterator<Stakeholder> i = viewpoint
                                .getStakeholderIterator(false); i.hasNext();) {
                            Stakeholder stakeholder = i.next();
                            if (isDeleted(stakeholder)) {
                                deletedStakeholders.add(stakeholder);
                            }
                        }
                        for (Iterator<Viewpoint2> i = viewpoint
                                .getViewpointIterator(false); i.hasNext();) {
                            Viewpoint2 view = i.next();
                            if (isDeleted(view)) {
                                deletedViewpoints.add(view);
                            }
                        }
                    }

                    // For each deleted stakeholder the change is remembered before its key is
                    // deleted, then it leaves its owner group and loses its owner, and finally the
                    // links to its viewpoints are removed on both sides.
                    for (Stakeholder stakeholder : deletedStakeholders) {
                        StakeholderKey stakeholderKey = stakeholder.getKey();
                        if (recording) {
                            undoManager.remember(new ChangeEvent2(
                                    stakeholderKey, false));
                        }
                        stakeholderKey.delete(null);
                        stakeholder.getOwner().remove(stakeholder);
                        stakeholder.setOwner(null);
                        // The viewpoints are copied into a list first because the removal loop
                        // changes the very collection that getViewpointIterator walks.
                        List<Viewpoint2> viewpoints = new ArrayList<Viewpoint2>();
                        for (Iterator<Viewpoint2> i = stakeholder
                                .getViewpointIterator(false); i.hasNext();) {
                            viewpoints.add(i.next());
                        }

                        for (Viewpoint2 viewpoint : viewpoints) {
                            stakeholder.remove(viewpoint);
                            viewpoint.remove(stakeholder);
                        }

                    }
                    // Deleted viewpoints get the same treatment as stakeholders: remember, delete
                    // the key, detach from the owner group, then unlink every stakeholder from
                    // both sides using a copied list.
                    for (Viewpoint2 viewpoint : deletedViewpoints) {
                        ElementKey viewpointKey = viewpoint.getKey();
                        if (recording) {
                            undoManager.remember(new ChangeEvent2(
                                    viewpointKey, false));
                        }
                        viewpointKey.delete(null);
                        viewpoint.getOwner().remove(viewpoint);
                        viewpoint.setOwner(null);
                        List<Stakeholder> stakeholders = new ArrayList<Stakeholder>();
                        for (Iterator<Stakeholder> i = viewpoint
                                .getStakeholders(false); i.hasNext();) {
                            stakeholders.add(i.next());
                        }

                        for (Stakeholder stakeholder : stakeholders) {
                            viewpoint.remove(stakeholder);
                            stakeholder.remove(viewpoint);
                        }

                    }

                    // Groups are attached first, then the stakeholders of every group, then every
                    // viewpoint, so each viewpoint is attached after all stakeholders have been.
                    for (Viewpoint viewpoint : groups) {
                        viewpoint.attach(project);
                    }
                    for (Viewpoint viewpoint : groups) {

                        for (Iterator<Stakeholder> i = viewpoint
                                .getStakeholderIterator(false); i.hasNext();) {
                            // After its stakeholders are attached, each group sorts them with
                            // sortStakeholders.
                            i.next().attach(project);
                        }
                        viewpoint.sortStakeholders();
                    }
                    for (Viewpoint viewpoint : groups) {

                        for (Iterator<Viewpoint2> i = viewpoint
                                .getViewpointIterator(false); i.hasNext();) {
                            Viewpoint2 view = i.next();
                            view.attach(project);

                            // For legends, colors and properties the matching preResolve call
                            // comes before the getter, then each element is attached; a null or
                            // empty array is skipped. Properties alone get a postResolve call
                            // afterwards.
                            view.preResolveLegends();
                            Legend legends[] = view.getLegends();
                            if (legends != null && legends.length > 0) {
                                for (Legend legend : legends) {
                                    legend.attach(project);
                                }
                            }

                            view.preResolveColors();
                            Color2 colors[] = view.getColors();
                            if (colors != null && colors.length > 0) {
                                for (Color2 color : colors) {
                                    color.attach(project);
                                }
                            }

                            view.preResolveProperties();
                            Property2 properties[] = view.getProperties();
                            if (properties != null && properties.length > 0) {
                                for (Property2 property : properties) {
                                    property.attach(project);
                                }
                            }
                            view.postResolveProperties();
                        }
                        // Each group sorts its viewpoints only after all of them have been
                        // attached.
                        viewpoint.sortViewpoints();
                    }
                } finally {
                    // end runs even when an attach throws, so the compound edit opened by begin is
                    // always closed.
                    compoundEdit.end();
                }

                return true;
            } else {
                return false;
            }
        }
        // A read-only case reports success, so callers close or continue as if saved though
        // nothing was written.
        return true;
    }

    /**
     * Replaces the working groups with a fresh load from the project, discarding unsaved changes,
     * then redraws both panels from the new list.
     */
    public void load() {
        ViewpointRepository repository = new ViewpointRepository();
        groups = repository.load(project);
        stakeholderPanel.refreshTable();
        viewpointPanel.rebuild();
    }

    /**
     * Names used in the XML format: a Lookups root carrying version, Lookup children with id, vpid
     * and name, each holding Stakeholders and Viewpoints lists; a viewpoint carries designing,
     * deciding and informing attributes, a Concerns text, Stakeholders references by id and
     * PaletteShapeTypes.
     */
    private final String LOOKUPS_TAG = "Lookups";
    private final String LOOKUP_TAG = "Lookup";
    private final String STAKEHOLDERS_TAG = "Stakeholders";
    private final String STAKEHOLDER_TAG = "Stakeholder";
    private final String VIEWPOINTS_TAG = "Viewpoints";
    private final String VIEWPOINT_TAG = "Viewpoint";
    private final String DOCUMENTATION_TAG = "Documentation";
    private final String PLAIN_TAG = "Plain";
    private final String HTML_TAG = "Html";
    private final String CONCERNS_TAG = "Concerns";
    private final String ASPECTS_TAG = "Aspects";
    private final String PALETTE_SHAPE_TYPES_TAG = "PaletteShapeTypes";
    private final String PALETTE_SHAPE_TYPE_TAG = "PaletteShapeType";
    private final String VERSION_ATTR = "version";
    private final String NAME_ATTR = "name";
    private final String ID_ATTR = "id";
    private final String VPID_ATTR = "vpid";
    private final String BUSINESS_ASPECT = "business";
    private final String APPLICATION_ASPECT = "application";
    private final String TECHNOLOGY_ASPECT = "technology";
    private final String IMPLEMENTATION_AND_MIGRATION_ASPECT = "implementationAndMigration";
    private final String DESIGNING_ATTR = "designing";
    private final String DECIDING_ATTR = "deciding";
    private final String INFORMING_ATTR = "informing";
    private final String OVERVIEW_ATTR = "overview";
    private final String COHERENCE_ATTR = "coherence";
    private final String DETAILS_TAG = "details";
    /**
     * Written as the root version attribute on export; on import an exact match selects
     * EmptyElementHandler and any other value, or none, selects UnitElementHandler.
     */
    private final String FORMAT_VERSION = "20161004";
    /**
     * Static, so it is shared by all instances of this dialog; it holds the absolute path of the
     * last chosen file, not of a directory, and serves as the start location for the next file
     * dialog.
     */
    private static String lastDirectory;
    /**
     * Created in createButtonPanel and enabled or disabled by updateButtons.
     */
    private JButton importButton;
    private JButton exportButton;
    private JButton resetButton;

    /**
     * Opens a file chooser. If an XML file is chosen, parse it and replace the
     * stakeholders and viewpoints of the dialog with its contents, matching
     * predefined ones by name or id.
     */
    protected void importDetails() {

        // File ids are only valid within one document, so every id is mapped to an object, while
        // vpid attributes name model keys that are reused when they still exist.
        LanguageManager languageManager = LanguageManager.getInstance();
        String title = languageManager
                .translate("Import Viewpoint Details");

        File xmlFile = FileDialogs.showFileDialogDefault(this,
                lastDirectory, 0, new FileFilter[]{
            FileFilters.getViewpointFilter()}, 0,
                title);
        // A cancelled dialog returns null and leaves the working groups untouched.
        if (xmlFile != null) {
            lastDirectory = xmlFile.getAbsolutePath();

            // parse the XML document
            XmlDocument document = new XmlDocument2().parse(new File(xmlFile
                    .getAbsolutePath()));

            // The working list is emptied and both panels redrawn before the new groups are built.
            groups.clear();
            viewpointPanel.rebuild();
            stakeholderPanel.refreshTable();

            // map group id -> group key
            Map<String, LookupKey> lookupKeys = new HashMap<String, LookupKey>();

            // map stakeholder id -> stakeholder key
            Map<String, StakeholderKey> stakeholderKeys = new HashMap<String, StakeholderKey>();

            // map viewpoint id -> viewpoint key
            Map<String, ElementKey> viewpointKeys = new HashMap<String, ElementKey>();

            // predefined stakeholders and viewpoints of the model, marked when matched
            Map<Stakeholder, Boolean> stakeholders = new HashMap<Stakeholder, Boolean>();
            // Holds only predefined model viewpoints, each FALSE until a file entry matches it;
            // the stakeholder map beside it works the same way.
            Map<Viewpoint2, Boolean> viewpoints = new HashMap<Viewpoint2, Boolean>();
            for (Viewpoint group : (List<Viewpoint>) (List) new ViewpointRepository().load(project)) {
                LookupKey lookupKey = group.getKey();
                lookupKeys.put(lookupKey.getId(), lookupKey);
                for (Iterator<Stakeholder> i = group
                        .getStakeholderIterator(false); i.hasNext();) {
                    Stakeholder stakeholder = i.next();
                    StakeholderKey stakeholderKey = stakeholder
                            .getKey();
                    stakeholderKeys.put(stakeholderKey.getId(), stakeholderKey);
                    if (stakeholder.isPredefined()) {
                        stakeholders.put(stakeholder, Boolean.FALSE);
                    }
                }
                for (Iterator<Viewpoint2> i = group.getViewpointIterator(false); i
                        .hasNext();) {
                    Viewpoint2 viewpoint = i.next();
                    ElementKey viewpointKey = viewpoint.getKey();
                    viewpointKeys.put(viewpointKey.getId(), viewpointKey);
                    if (viewpoint.isPredefinedView()) {
                        viewpoints.put(viewpoint, Boolean.FALSE);
                    }
                }
            }

            // map group id -> group
            Map<String, Viewpoint> lookups = new HashMap<String, Viewpoint>();

            // map stakeholder id -> stakeholder
            Map<String, Stakeholder> stakeholderLookups = new HashMap<String, Stakeholder>();

            // map viewpoint id -> viewpoint
            Map<String, Viewpoint2> viewpointLookups = new HashMap<String, Viewpoint2>();

            // create new stakeholders and replace the keys of existing ones
            for (Iterator<?> i = document.getElements(LOOKUPS_TAG); i
                    .hasNext();) {
                XmlElement lookupsElement = (XmlElement) i.next();

                // check version for compatibility
                RowListener handler;
                // The handler is chosen per Lookups element and used for every unmatched viewpoint
                // inside it.
                if (FORMAT_VERSION.equals(lookupsElement
                        .getAttribute(VERSION_ATTR))) {

                    handler = new EmptyElementHandler(this);

                } else {

                    handler = new UnitElementHandler(this);
                }

                for (Iterator<?> j = lookupsElement.getChildren(LOOKUP_TAG); j
                        .hasNext();) {
                    XmlElement lookupElement = (XmlElement) j.next();

                    // Each Lookup becomes a new group, stored under its file id in lookups and
                    // appended to groups in file order.
                    String lookupId = lookupElement.getAttribute(ID_ATTR);
                    Viewpoint group = new Viewpoint(null);
                    lookups.put(lookupId, group);
                    groups.add(group);

                    // get VPID
                    String vpid = lookupElement.getAttribute(VPID_ATTR);
                    // remove hands out each model key at most once: if two Lookup elements carry
                    // the same vpid, the first gets the key and the second passes null to setKey.
                    if (vpid != null) {
                        group.setKey(lookupKeys.remove(vpid));
                    }

                    // get name
                    String name = lookupElement.getAttribute(NAME_ATTR);
                    if (name != null) {
                        group.setName(name);
                    }

                    // get stakeholders
                    for (Iterator<?> k = lookupElement
                            .getChildren(STAKEHOLDERS_TAG); k.hasNext();) {
                        XmlElement stakeholdersElement = (XmlElement) k.next();

                        for (Iterator<?> l = stakeholdersElement
                                .getChildren(STAKEHOLDER_TAG); l.hasNext();) {
                            XmlElement stakeholderElement = (XmlElement) l
                                    .next();

                            String stakeholderId = stakeholderElement
                                    .getAttribute(ID_ATTR);
                            String stakeholderVPID = stakeholderElement
                                    .getAttribute(VPID_ATTR);

                            // add the new stakeholder
                            StakeholderKey stakeholderKey;

                            // get VPID
                            if (stakeholderVPID != null) {
                                stakeholderKey = stakeholderKeys
                                        .remove(stakeholderVPID);
                            } else {
                                stakeholderKey = null;
                            }

                            // get name to discover match
                            String name2 = stakeholderElement
                                    .getAttribute(NAME_ATTR);

                            // The first predefined model stakeholder whose name equals the file
                            // name or whose key id equals the vpid takes the file id, and no new
                            // object is created or added to the group. Matched entries stay
                            // candidates, so two file entries named Owner both map to the same
                            // model stakeholder.
                            boolean match = false;
                            for (Stakeholder stakeholder : stakeholders
                                    .keySet()) {
                                if (stakeholder.getName().equals(name2)
                                        || stakeholder.getKey().getId()
                                                .equals(stakeholderVPID)) {
                                    stakeholderLookups.put(stakeholderId,
                                            stakeholder);
                                    stakeholders.put(stakeholder, Boolean.TRUE);
                                    match = true;
                                    break;
                                }
                            }

                            // Unmatched entries become new stakeholders owned by the imported
                            // group and receive the claimed key, if any, and the name.
                            if (!match) {

                                Stakeholder stakeholder = new Stakeholder(null);
                                stakeholderLookups.put(stakeholderId,
                                        stakeholder);
                                group.addStakeholder(stakeholder);
                                stakeholder.setOwner(group);
                                if (stakeholderKey != null) {
                                    stakeholder.setKey(stakeholderKey);
                                }
                                if (name2 != null) {
                                    stakeholder.setName(name2);
                                }

                                // get documentation
                                for (Iterator<?> m = stakeholderElement
                                        .getChildren(DOCUMENTATION_TAG); m
                                                .hasNext();) {
                                    XmlElement documentationElement = (XmlElement) m
                                            .next();

                                    String plainText = null;
                                    for (Iterator<?> n = documentationElement
                                            .getChildren(PLAIN_TAG); n
                                                    .hasNext();) {
                                        XmlElement plainElement = (XmlElement) n
                                                .next();

                                        for (Iterator<?> o = plainElement
                                                .getTextNodes(); o.hasNext();) {
                                            plainText = ((XmlText2) o.next())
                                                    .getValue();
                                            break;
                                        }
                                        break;
                                    }
                                    String htmlText = null;
                                    for (Iterator<?> n = documentationElement
                                            .getChildren(HTML_TAG); n.hasNext();) {
                                        XmlElement htmlElement = (XmlElement) n
                                                .next();

                                        for (Iterator<?> o = htmlElement
                                                .getTextNodes(); o.hasNext();) {
                                            htmlText = ((XmlText2) o.next())
                                                    .getValue();
                                            break;
                                        }
                                        break;
                                    }
                                    stakeholder
                                            .setDocumentation(new ViewpointDescription(
                                                    plainText, htmlText));
                                    break;
                                }
                            }
                        }
                    }

                    // get viewpoints
                    for (Iterator<?> k = lookupElement
                            .getChildren(VIEWPOINTS_TAG); k.hasNext();) {
                        XmlElement viewpointsElement = (XmlElement) k.next();

                        for (Iterator<?> l = viewpointsElement
                                .getChildren(VIEWPOINT_TAG); l.hasNext();) {
                            XmlElement viewpointElement = (XmlElement) l.next();

                            String viewpointId = viewpointElement
                                    .getAttribute(ID_ATTR);
                            String viewpointVPID = viewpointElement
                                    .getAttribute(VPID_ATTR);

                            // add viewpoint
                            ElementKey viewpointKey;

                            // get name to discover match
                            String name2 = viewpointElement
                                    .getAttribute(NAME_ATTR);

                            // Viewpoints match like stakeholders, by name or by key id against the
                            // vpid; unlike stakeholders, the key is claimed from viewpointKeys
                            // only in the unmatched branch, and matched viewpoints drop their key
                            // id in the reconciliation loop further down.
                            boolean match = false;
                            for (Viewpoint2 viewpoint : viewpoints.keySet()) {
                                if (viewpoint.getName().equals(name2)
                                        || viewpoint.getKey().getId()
                                                .equals(viewpointVPID)) {
                                    viewpointLookups.put(viewpointId, viewpoint);
                                    viewpoints.put(viewpoint, Boolean.TRUE);
                                    match = true;
                                    break;
                                }
                            }

                            if (!match) {
                                // The handler supplies the new viewpoint, which is then owned by
                                // the imported group before its key and name are set.
                                Viewpoint2 viewpoint = handler
                                        .getTarget();
                                viewpointLookups.put(viewpointId, viewpoint);
                                group.addViewpoint(viewpoint);
                                viewpoint.setOwner(group);

                                if (viewpointVPID != null) {
                                    viewpointKey = viewpointKeys
                                            .remove(viewpointVPID);
                                } else {
                                    viewpointKey = null;
                                }
                                if (viewpointKey != null) {
                                    viewpoint.setKey(viewpointKey);
                                }
                                if (name2 != null) {
                                    viewpoint.setName(name2);
                                }

                                // The handler callbacks are invoked in a fixed order around the
                                // attribute reads, so each one sees the viewpoint filled only up
                                // to that point; moving a call changes what the handler finds.
                                handler.onInsert(viewpointElement,
                                        viewpoint);
                                handler.onDelete(viewpointElement,
                                        viewpoint);
                                handler.onMove(viewpointElement, viewpoint);
                                handler.onCopy(viewpointElement, viewpoint);
                                // get designing
                                viewpoint.setDesigning(viewpointElement
                                        .getAttribute(DESIGNING_ATTR));
                                // get deciding
                                viewpoint.setDeciding(viewpointElement
                                        .getAttribute(DECIDING_ATTR));
                                // get informing
                                viewpoint.setInforming(viewpointElement
                                        .getAttribute(INFORMING_ATTR));

                                handler.onEdit(viewpointElement,
                                        viewpoint);
                                handler.onSelect(viewpointElement,
                                        viewpoint);
                                handler.onRefresh(viewpointElement,
                                        viewpoint);
                                // get concerns
                                for (Iterator<?> m = viewpointElement
                                        .getChildren(CONCERNS_TAG); m
                                                .hasNext();) {
                                    XmlElement concernsElement = (XmlElement) m
                                            .next();

                                    for (Iterator<?> n = concernsElement
                                            .getTextNodes(); n.hasNext();) {
                                        viewpoint
                                                .setConcerns(((XmlText2) n
                                                        .next()).getValue());
                                        break;
                                    }
                                    break;
                                }

                                handler.onClear(viewpointElement,
                                        viewpoint);
                                // onAttach is the last handler call, made once the viewpoint has
                                // its key, name, attributes and concerns.
                                handler.onAttach(viewpoint);
                            }
                        }
                    }
                }
            }

            // assign the stakeholders and palette shape types of the
            // imported viewpoints
            for (Iterator<?> i = document.getElements(LOOKUPS_TAG); i.hasNext();) {
                XmlElement lookupsElement = (XmlElement) i.next();

                for (Iterator<?> j = lookupsElement.getChildren(LOOKUP_TAG); j
                        .hasNext();) {
                    XmlElement lookupElement = (XmlElement) j.next();

                    for (Iterator<?> k = lookupElement
                            .getChildren(VIEWPOINTS_TAG); k.hasNext();) {
                        XmlElement viewpointsElement = (XmlElement) k.next();

                        for (Iterator<?> l = viewpointsElement
                                .getChildren(VIEWPOINT_TAG); l.hasNext();) {
                            XmlElement viewpointElement = (XmlElement) l.next();

                            // get viewpoint
                            Viewpoint2 viewpoint = viewpointLookups
                                    .get(viewpointElement.getAttribute(ID_ATTR));

                            // A viewpoint that resolved to a predefined model viewpoint skips both
                            // blocks and keeps its existing stakeholder links and palette shape
                            // types.
                            if (!viewpoint.isPredefinedView()) {

                                for (Iterator<?> m = viewpointElement
                                        .getChildren(STAKEHOLDERS_TAG); m.hasNext();) {
                                    // Only the first Stakeholders element is read; each reference
                                    // is linked in both directions.
                                    XmlElement stakeholdersElement = (XmlElement) m.next();

                                    for (Iterator<?> n = stakeholdersElement
                                            .getChildren(STAKEHOLDER_TAG); n.hasNext();) {
                                        XmlElement stakeholderElement = (XmlElement) n.next();

                                        Stakeholder stakeholder = stakeholderLookups
                                                .get(stakeholderElement.getAttribute(ID_ATTR));

                                        viewpoint.addStakeholder(stakeholder);
                                        stakeholder.addViewpoint(viewpoint);
                                    }
                                    break;
                                }

                                for (Iterator<?> m = viewpointElement
                                        .getChildren(PALETTE_SHAPE_TYPES_TAG); m.hasNext();) {
                                    // Only the first PaletteShapeTypes element is read, and each
                                    // child's name attribute is added as a palette shape type.
                                    XmlElement paletteShapeTypesElement = (XmlElement) m.next();

                                    for (Iterator<?> n = paletteShapeTypesElement
                                            .getChildren(PALETTE_SHAPE_TYPE_TAG); n.hasNext();) {
                                        XmlElement paletteShapeTypeElement = (XmlElement) n.next();

                                        String type = paletteShapeTypeElement.getAttribute(NAME_ATTR);
                                        viewpoint.addPaletteShapeType(type);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // index the groups by their lookup key
            Map<LookupKey, Viewpoint> freeLookupKeys = new HashMap<LookupKey, Viewpoint>();
            for (Iterator<Viewpoint> i = groups.iterator(); i.hasNext();) {
                Viewpoint group = i.next();
                LookupKey lookupKey = group.getKey();
                if (lookupKey != null) {
                    freeLookupKeys.put(lookupKey, group);
                }
            }

            new ArrayList<Viewpoint>();
            // Each predefined model viewpoint is reconciled: a match keeps the predefined flag
            // unless isDefaultName says its name is a default one, and marks its stakeholders as
            // matched; an unmatched one loses the flag but stays. Either way its key id leaves
            // viewpointKeys, so it is not recreated as deleted.
            for (Iterator<Viewpoint2> i = viewpoints.keySet().iterator(); i.hasNext();) {
                Viewpoint2 viewpoint = i.next();

                if (viewpoints.get(viewpoint)) {

                    viewpoint.setPredefinedView(!ViewpointRepository.isDefaultName(viewpoint.getName()));
                    for (Iterator<Stakeholder> stakeholderIt = viewpoint
                            .getStakeholders(false); stakeholderIt.hasNext();) {
                        Stakeholder stakeholder = stakeholderIt.next();
                        stakeholders.put(stakeholder, Boolean.TRUE);
                        stakeholderKeys.remove(stakeholder.getKey().getId());
                    }
                } else {
                    viewpoint.setPredefinedView(false);
                }
                viewpointKeys.remove(viewpoint.getKey().getId());

                // The owner group's key id leaves lookupKeys so that group is not recreated as an
                // empty group at the end.
                Viewpoint oldGroup = viewpoint.getOwner();
                LookupKey oldGroupKey = oldGroup.getKey();
                lookupKeys.remove(oldGroupKey.getId());

                // Example: a viewpoint whose model group has key K moves into the imported group
                // that claimed K; with no such group, the model group itself is appended to groups
                // and registered under K, so later entries from it stay together instead of
                // appending it again.
                Viewpoint groupToChange = freeLookupKeys.get(oldGroupKey);
                if (groupToChange != null) {
                    // there is a group with that key
                    oldGroup.remove(viewpoint);
                    groupToChange.addViewpoint(viewpoint);
                    viewpoint.setOwner(groupToChange);
                } else {
                    // keep the original group
                    groups.add(oldGroup);
                    freeLookupKeys.put(oldGroupKey, oldGroup);
                }
            }

            // A predefined stakeholder becomes visible only when a file entry or a matched
            // viewpoint marked it, and is hidden otherwise; its key and group are reconciled
            // exactly as for viewpoints.
            for (Iterator<Stakeholder> i = stakeholders.keySet().iterator(); i.hasNext();) {
                Stakeholder stakeholder = i.next();
                if (stakeholders.get(stakeholder)) {
                    stakeholder.setVisible(true);
                } else {
                    stakeholder.setVisible(false);
                }

                stakeholderKeys.remove(stakeholder.getKey().getId());

                Viewpoint oldGroup = stakeholder.getOwner();
                LookupKey oldGroupKey = oldGroup.getKey();
                lookupKeys.remove(oldGroupKey.getId());

                Viewpoint groupToChange = freeLookupKeys.get(oldGroupKey);
                if (groupToChange != null) {
                    // there is a group with that key
                    oldGroup.remove(stakeholder);
                    groupToChange.addStakeholder(stakeholder);
                    stakeholder.setOwner(groupToChange);
                } else {
                    // keep the original group
                    groups.add(oldGroup);
                    freeLookupKeys.put(oldGroupKey, oldGroup);
                }
            }

            // keep the unmatched model entries; stakeholders and viewpoints
            // are marked as deleted
            for (LookupKey lookupKey : lookupKeys.values()) {
                Viewpoint group = new Viewpoint(lookupKey);
                lookups.put(lookupKey.getId(), group);
                groups.add(group);
            }
            // Leftover model stakeholders come back marked deleted, so the next save deletes them
            // from the model; they join the group found through their parent key when that parent
            // is a LookupKey present in lookups.
            for (StakeholderKey stakeholderKey : stakeholderKeys.values()) {
                Stakeholder stakeholder = new Stakeholder(
                        stakeholderKey);
                stakeholderLookups.put(stakeholderKey.getId(), stakeholder);
                stakeholder.setProperty(DELETED_KEY, new Boolean(true));
                ModelParent parent = stakeholderKey.getParent();
                if ((Object) parent instanceof LookupKey) {
                    Viewpoint group = lookups.get(((LookupKey) (Object) parent).getId());
                    if (group != null) {
                        group.addStakeholder(stakeholder);
                        stakeholder.setOwner(group);
                    }
                }
            }
            // Leftover model viewpoints are handled the same way: recreated from their key, marked
            // deleted and placed in their parent group when it can be found.
            for (ElementKey viewpointKey : viewpointKeys.values()) {
                Viewpoint2 viewpoint = new Viewpoint2(viewpointKey);
                viewpointLookups.put(viewpointKey.getId(), viewpoint);
                viewpoint.setProperty(DELETED_KEY, new Boolean(true));
                ModelParent parent = viewpointKey.getParent();
                if ((Object) parent instanceof LookupKey) {
                    Viewpoint group = lookups.get(((LookupKey) (Object) parent).getId());
                    if (group != null) {
                        group.addViewpoint(viewpoint);
                        viewpoint.setOwner(group);
                    }
                }
            }
            // Both panels are redrawn only after the groups have been fully rebuilt and
            // reconciled.
            viewpointPanel.rebuild();
            stakeholderPanel.refreshTable();
        }
    }

    /**
     * Creates an XML document file with the details of the viewpoints and
     * stakeholders.
     */
    protected void exportDetails() {
        // Writes one document from the working groups, skipping deleted and invisible entries, and
        // reports the written path in an information message.
        LanguageManager languageManager = LanguageManager.getInstance();

        String title = languageManager
                .translate("Export Viewpoint Details");
        File xmlFile = FileDialogs.showFileDialogFlagged(this,
                lastDirectory, 0, new FileFilter[]{
            FileFilters.getViewpointFilter()}, 1,
                title, (byte) 0, true);
        // A cancelled dialog returns null and nothing is written.
        if (xmlFile != null) {
            lastDirectory = xmlFile.getAbsolutePath();
            // ".xml" is appended only when the chosen file does not exist and does not already end
            // in .xml in any letter case: "views" becomes "views.xml", while "Views.XML" or an
            // existing file without extension is kept as chosen.
            if (!xmlFile.exists()
                    && !lastDirectory.toLowerCase().endsWith(".xml")) {
                lastDirectory += ".xml";
            }

            // One list numbers groups, stakeholders and viewpoints together through idFor, so ids
            // are unique across all three and the same object always gets the same id, letting a
            // viewpoint's stakeholder references match the stakeholder definitions. Example: group
            // 0, stakeholders 1 and 2, viewpoint 3, whose reference to the first stakeholder
            // reuses 1.
            List<Object> list = new ArrayList<Object>();
            XmlDocument2 document = new XmlDocument2();
            XmlDocument xmlDocument = document.createDocument();
            // With no groups, no root element is created and the document is saved in that state.
            if (!groups.isEmpty()) {
                XmlElement lookups = xmlDocument.createRootElement(LOOKUPS_TAG);
                for (Iterator<Viewpoint> i = groups.iterator(); i.hasNext();) {
                    Viewpoint group = i.next();
                    XmlElement lookup = lookups.addChild(LOOKUP_TAG);
                    // The root carries FORMAT_VERSION, so a file exported here selects
                    // EmptyElementHandler when it is imported again.
                    lookups.setAttribute(VERSION_ATTR, FORMAT_VERSION);
                    lookup.setAttribute(ID_ATTR, idFor(list, group));

                    LookupKey lookupKey = group.getKey();
                    if (lookupKey != null) {
                        lookup.setAttribute(VPID_ATTR, lookupKey.getId());
                    }

                    String name = group.getName();
                    if (name != null) {
                        lookup.setAttribute(NAME_ATTR, name);
                    }
                    // The Stakeholders element is added whenever the group has any stakeholder, so
                    // it can be empty when all of them are deleted or hidden.
                    if (group.getStakeholderCount() > 0) {
                        XmlElement stakeholders = lookup
                                .addChild(STAKEHOLDERS_TAG);
                        for (Iterator<Stakeholder> j = group
                                .getStakeholderIterator(false); j.hasNext();) {
                            Stakeholder stakeholder = j.next();
                            if (!isDeleted(stakeholder) && stakeholder.isVisible(true)) {
                                XmlElement stakeholderX = stakeholders
                                        .addChild(STAKEHOLDER_TAG);
                                stakeholderX.setAttribute(ID_ATTR,
                                        idFor(list, stakeholder));
                                StakeholderKey stakeholderKey = stakeholder.getKey();

                                if (stakeholderKey != null) {
                                    stakeholderX.setAttribute(VPID_ATTR, stakeholderKey.getId());
                                }
                                String name2 = stakeholder.getName();
                                if (name2 != null) {
                                    stakeholderX.setAttribute(NAME_ATTR, name2);
                                }
                                // Plain and Html children are written only for non-null parts;
                                // import reads them back as the first Plain and first Html child.
                                ViewpointDescription description = stakeholder.getDocumentation();
                                if (description != null) {
                                    XmlElement documentation = stakeholderX
                                            .addChild(DOCUMENTATION_TAG);
                                    String text = description.getPlain();
                                    if (text != null) {
                                        documentation.addChild(PLAIN_TAG)
                                                .setValue(text);
                                    }
                                    text = description.getHtml();
                                    if (text != null) {
                                        documentation.addChild(HTML_TAG)
                                                .setValue(text);
                                    }
                                }
                            }
                        }
                    }
                    if (group.getViewpointCount() > 0) {
                        XmlElement viewpoints = lookup
                                .addChild(VIEWPOINTS_TAG);
                        for (Iterator<Viewpoint2> j = group
                                .getViewpointIterator(false); j.hasNext();) {
                            Viewpoint2 viewpoint = j.next();
                            if (!isDeleted(viewpoint) && viewpoint.isVisible()) {
                                XmlElement viewpointX = viewpoints
                                        .addChild(VIEWPOINT_TAG);
                                viewpointX.setAttribute(ID_ATTR,
                                        idFor(list, viewpoint));

                                ElementKey viewpointKey = viewpoint.getKey();
                                if (viewpointKey != null) {
                                    viewpointX.setAttribute(VPID_ATTR,
                                            viewpointKey.getId());
                                }

                                // Designing, deciding and informing are written as attributes and
                                // concerns as a Concerns child, the same places from which import
                                // reads them.
                                String name2 = viewpoint.getName();
                                if (name2 != null) {
                                    viewpointX.setAttribute(NAME_ATTR, name2);
                                }

                                // add designing
                                viewpointX
                                        .setAttribute(DESIGNING_ATTR, viewpoint.getDesigning());
                                // add deciding
                                viewpointX
                                        .setAttribute(DECIDING_ATTR, viewpoint.getDeciding());
                                // add informing
                                viewpointX
                                        .setAttribute(INFORMING_ATTR, viewpoint.getInforming());

                                // add concerns
                                String concerns = viewpoint.getConcerns();
                                if (concerns != null) {
                                    viewpointX.addChild(CONCERNS_TAG).setValue(
                                            concerns);
                                }
                                // Stakeholder references carry only the id; the same deleted and
                                // visibility test as for the definitions keeps references limited
                                // to exported stakeholders.
                                if (viewpoint.getStakeholderCount() > 0) {
                                    XmlElement stakeholders = viewpointX
                                            .addChild(STAKEHOLDERS_TAG);

                                    for (Iterator<Stakeholder> k = viewpoint
                                            .getStakeholders(false); k.hasNext();) {
                                        Stakeholder stakeholder = k.next();

                                        // export a stakeholder element with its
                                        // id
                                        if (!isDeleted(stakeholder) && stakeholder.isVisible(true)) {
                                            XmlElement stakeholderY = stakeholders
                                                    .addChild(
                                                            STAKEHOLDER_TAG);
                                            stakeholderY.setAttribute(ID_ATTR,
                                                    idFor(list, stakeholder));
                                        }
                                    }
                                }

                                // Each palette shape type becomes one child carrying its name;
                                // import reads them back only for viewpoints that are not
                                // predefined.
                                if (viewpoint.getPaletteShapeTypeCount() > 0) {
                                    XmlElement paletteShapeTypes = viewpointX
                                            .addChild(PALETTE_SHAPE_TYPES_TAG);

                                    for (Iterator<String> k = viewpoint
                                            .getPaletteShapeTypes(false); k.hasNext();) {
                                        String type = k.next();

                                        XmlElement paletteShapeType = paletteShapeTypes
                                                .addChild(PALETTE_SHAPE_TYPE_TAG);
                                        paletteShapeType.setAttribute(
                                                NAME_ATTR, type);

                                    }
                                }
                            }
                        }
                    }

                }
            }

            // Saves to lastDirectory, which now holds the full file path including any appended
            // extension, then shows that path in the message.
            document.save(new File(lastDirectory), true);
            Dialogs.showMessage(this, languageManager.formatOne(
                    "Viewpoint details exported to {0}",
                    lastDirectory), title, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Returns the index of the object in list, matched with equals, or appends it and returns the
     * new index. With [g, s1], idFor(s1) returns "1" and idFor(v) returns "2", leaving the list at
     * size 3.
     */
    private String idFor(List<Object> list, Object object) {
        int number = list.indexOf(object);
        if (number >= 0) {
            return String.valueOf(number);
        }
        number = list.size();
        list.add(object);
        return String.valueOf(number);
    }

    @Override
    public void onShown() {
        // Selection is queued with invokeLater, so it runs after the current event is handled and
        // the dialog has finished appearing.
        super.onShown();
        if (selectedViewpointName != null) {
            // The break ends only the loop over one group, so when several groups hold a viewpoint
            // of that name, one runnable is queued per group.
            for (Viewpoint group : groups) {
                for (Iterator<Viewpoint2> i = group
                        .getViewpointIterator(false); i.hasNext();) {
                    Viewpoint2 viewpoint = i.next();
                    if (viewpoint.getName().equals(selectedViewpointName)) {
                        SwingUtilities.invokeLater(new RefreshElementRunnable(
                                this, viewpoint));
                        break;
                    }
                }
            }
        }
        // Stakeholders are looked up the same way by exact name, with one queued runnable per
        // group that holds a match.
        if (selectedStakeholderName != null) {
            for (Viewpoint group : groups) {
                for (Iterator<Stakeholder> i = group
                        .getStakeholderIterator(false); i.hasNext();) {
                    Stakeholder stakeholder = i.next();
                    if (stakeholder.getName().equals(selectedStakeholderName)) {
                        SwingUtilities
                                .invokeLater(new ShowStakeholderRunnable(this,
                                        stakeholder));
                        break;
                    }
                }
            }
        }
    }
}

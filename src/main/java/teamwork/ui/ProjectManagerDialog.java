/*
 * Lets the user pick projects from a repository tree into an editable, reorderable project list,
 * then saves the list and the repositories into the TeamworkManager. The constructor loads the
 * store's projects, keeping those rejected by an optional filter aside so they are neither shown
 * nor lost on save. Import, rename and remove are driven by the listener classes wired in
 * addListeners; commitChanges writes everything back and records the newly added projects for
 * getResult, while cancelChanges closes without touching the store.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import v.reorder.ListReorderPanel;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.TeamworkManager;
import app.dialog.BaseDialog2;

/**
 * A panel for displaying the available projects and also let the user to add
 * more projects
 */
public class ProjectManagerDialog extends BaseDialog2 {
    private final TeamworkManager store;
    /**
     * Repository tree on the left, created in createRepositoryPanel and read for its selection,
     * its items and navigation.
     */
    private RepositoryTree midaVex;
    private JButton addButton;
    private JButton removeButton;
    /**
     * Package-visible so ProjectList can resolve tooltip rows through it.
     */
    JList projectList;
    private ProjectListModel projectModel;
    private List deferredProjects;// projects not accepted by the filter
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Listed projects that the store did not already have when commitChanges ran; null before that
     * or when there were none.
     */
    private ProjectItem[] resultProjects;

    public ProjectManagerDialog(TeamworkManager store, ProjectFilter projectFilter) {
        this.store = store;
        // Must run first, because the button updates and listeners below use the components it
        // creates.
        buildLayout();
        SwingUtil.setupDialog(this, 600, 500, LanguageManager.getInstance().translate("Manage Project"));

        updateAddButton();
        updateRemoveButton();
        addListeners();

        // With no filter every stored project is listed; otherwise only accepted ones are listed
        // and the rest are kept aside.
        ProjectItem[] projectItems = store.toProjectArray();
        if (projectItems != null) {
            if (projectFilter == null) {
                projectModel.addProjects(projectItems);
            } else {
                ArrayList acceptedProjects = new ArrayList();
                ArrayList otherProjects = new ArrayList();
                for (ProjectItem projectItem : projectItems) {

                    if (projectFilter.accept(projectItem)) {
                        acceptedProjects.add(projectItem);
                    } else {
                        otherProjects.add(projectItem);
                    }
                }
                projectModel.addProjects(acceptedProjects.toArray());
                if (!otherProjects.isEmpty()) {
                    // Left null when the filter accepts everything, which findInList and
                    // commitChanges treat as having no deferred projects.
                    deferredProjects = otherProjects;
                }
            }
        }
        midaVex.reloadLater();
    }

    /**
     * Appends the tree's selected projects to the list. Items matching a listed or deferred
     * project are skipped silently; each remaining label must be unique, ignoring case, against
     * listed projects, deferred projects and earlier items of this selection, and the user is
     * prompted for a new name until it is. Cancelling or entering a blank name at any prompt
     * returns without adding any item of this selection.
     */
    final void importSelected() {
        ProjectItem[] selected = midaVex.getSelectedRefs();
        if (selected != null) {
            int l = selected.length;
            ArrayList validSelected = new ArrayList();
            // Needed because the batch is added to the model only after the loop, so
            // findInProjects cannot see names taken earlier in it; the case-insensitive order
            // makes "Docs" and "docs" collide.
            TreeSet existingLabels = new TreeSet(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < l; i++) {
                ProjectItem selectedProject = selected[i];
                boolean checkExist = false;
                // Checks deferred projects as well as listed ones, using matches rather than
                // equals.
                for (ProjectItem existingProject : (List<ProjectItem>) getCurrentProjects()) {
                    if (selectedProject.matches(existingProject)) {
                        checkExist = true;
                        break;// already imported
                    }
                }
                if (checkExist) {
                    continue;
                }

                String selectedName = selectedProject.getDisplayLabel();
                boolean doCheck;
                // Example: the list has "Main" and the selection holds two items labelled "Lib".
                // The first "Lib" passes and is recorded; the second hits existingLabels, the user
                // enters "main", which then hits findInProjects and prompts again, and only an
                // unused name such as "Lib2" ends the loop.
                do {
                    // check local duplicate, including names taken earlier in this selection
                    doCheck = findInProjects(selectedName) != null || existingLabels.contains(selectedName);
                    String msg = null;
                    if (doCheck) {
                        msg = LanguageManager.getInstance().formatOne("Folder \"{0}\" already exists, please rename.", selectedName);
                    } else if (findInDeferred(selectedName) != null) {
                        msg = LanguageManager.getInstance().formatOne("Folder \"{0}\" already exists in other user's project, please rename.", selectedName);
                        doCheck = true;
                    }
                    if (doCheck) {// input name
                        String newName = Dialogs.showInputDialog(SwingUtilities.getRoot(this), msg, selectedName);
                        // Returning here discards the whole selection, including items already
                        // accepted earlier in this call.
                        if (newName == null || newName.trim().equals("")) {
                            return;
                        }// cancelled the dialog

                        selectedName = newName.trim();
                        // The label is written to the item at once so the next pass checks the new
                        // name and the list later shows it.
                        selectedProject.setLabel(selectedName);
                    }
                } while (doCheck || existingLabels.contains(selectedName));
                if (!doCheck && !existingLabels.contains(selectedName)) {
                    // Recording the name makes later items of the same selection collide with it.
                    existingLabels.add(selectedName);
                    validSelected.add(selectedProject);
                }
            }

            // addProjects appends, so the new items are the last objects.length rows; e.g. size 5
            // after adding 2 selects rows 3 to 4.
            Object[] objects = projectModel.addProjects(validSelected.toArray());
            if (objects != null && objects.length > 0) {
                int lastIndex = projectModel.getSize() - 1;
                int firstIndex = lastIndex + 1 - objects.length;
                projectList.setSelectionInterval(firstIndex, lastIndex);
            }
        }
    }

    /**
     * Returns a fresh list of deferred projects followed by listed ones, so callers can iterate
     * without affecting either source.
     */
    private List getCurrentProjects() {
        List l = deferredProjects != null ? new ArrayList(deferredProjects) : new ArrayList();
        int cnt = projectModel.getSize();
        for (int i = 0; i < cnt; i++) {
            l.add(projectModel.getElementAt(i));
        }
        return l;
    }

    private ProjectItem findInProjects(String name) {
        return findInList(name, projectModel.items);
    }

    private ProjectItem findInDeferred(String name) {
        return findInList(name, deferredProjects);
    }

    /**
     * Case-insensitive label lookup returning the first match; a null list gives null.
     */
    private ProjectItem findInList(String name, List projects) {
        if (projects != null) {
            for (Object project1 : projects) {
                ProjectItem project = (ProjectItem) project1;
                if (name.equalsIgnoreCase(project.getDisplayLabel())) {
                    return project;
                }
            }
        }
        return null;
    }

    /**
     * Removes the selected rows. When AppSettings reports isVpActive, projects whose isSelected()
     * is true stay in the list and values that are not projects are left out of the removal;
     * otherwise every selected value is removed.
     */
    final void removeSelectedProjects() {
        Object[] selValues = projectList.getSelectedValues();
        if (AppSettings.getInstance().isVpActive() && selValues != null) {
            ArrayList filteredSelValues = new ArrayList();
            for (int i = 0, size = selValues.length; i < size; i++) {
                Object repo = selValues[i];
                if (repo instanceof ProjectItem) {
                    ProjectItem item = (ProjectItem) repo;
                    if (item.isSelected()) {
                        continue;
                    } else {
                        filteredSelValues.add(item);
                    }
                }
            }
            selValues = filteredSelValues.toArray();
        }
        projectModel.removeProjects(selValues);
    }

    /**
     * Prompts for a new name for the single selected project and refuses projects whose
     * isSelected() is true. Cancel, blank input or an identical name changes nothing; a case-only
     * change such as "Foo" to "FOO" passes because the clash found is the project itself. The name
     * is stored untrimmed.
     */
    final void renameSelected() {
        Object o = projectList.getSelectedValue();
        if (o instanceof ProjectItem) {
            ProjectItem project = (ProjectItem) o;
            String oldName = project.getDisplayLabel();
            if (project.isSelected()) {
                String msg = LanguageManager.getInstance().translate("Unable to rename \"") + oldName + LanguageManager.getInstance().translate("\" due to it has been checked out already.");
                Dialogs.showMessage(SwingUtilities.getRoot(this), msg);
                return;
            }
            String newName = Dialogs.showInputDialog(SwingUtilities.getRoot(this), LanguageManager.getInstance().translate("Input a new name."), oldName);
            if (newName != null && !newName.trim().equals("") && !newName.equals(oldName)) {
                // This check ignores case, except against the project's own name, and skips
                // deferred projects, unlike the import check.
                if (findInProjects(newName) != null && !newName.equalsIgnoreCase(oldName)) {
                    String msg = "\"" + newName + "\" " + LanguageManager.getInstance().translate("already exists.");
                    Dialogs.showMessage(SwingUtilities.getRoot(this), msg);
                    return;
                }
                project.setLabel(newName);
            }
        }
    }

    /**
     * Tree selection updates the add button and tree double-click or space imports; list selection
     * updates the remove button and list double-click or F2 renames.
     */
    private void addListeners() {
        projectList.addListSelectionListener(new ProjectSelectionListener(this));
        midaVex.addTreeSelectionListener(new RepositorySelectionListener(this));
        midaVex.addMouseListener(new RepositoryDoubleClickListener(this));
        midaVex.addKeyListener(new ImportKeyListener(this));
        projectList.addMouseListener(new ProjectDoubleClickListener(this));
        projectList.addKeyListener(new RenameKeyListener(this));
    }

    /**
     * Add is enabled only while the tree has at least one selected project.
     */
    protected void updateAddButton() {
        ProjectItem[] selected = midaVex.getSelectedRefs();
        addButton.setEnabled(selected != null && selected.length > 0);
    }

    protected void updateRemoveButton() {
        removeButton.setEnabled(projectList.getSelectedValue() != null);
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        add(createCenterPanel(), BorderLayout.CENTER);
        add(createSouthPanel(), BorderLayout.SOUTH);
    }

    /**
     * Three columns in one row: tree, buttons and list; the button column has zero horizontal
     * weight, so extra width goes to the tree and the list.
     */
    private Component createCenterPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridx = 0;
        panel.add(createRepositoryPanel(), gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.gridx = 1;
        panel.add(createButtonPanel(), gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.gridx = 2;
        panel.add(createProjectPanel(), gbc);
        return panel;
    }

    private Component createRepositoryPanel() {
        // Assigns midaVex here, so buildLayout must run before any method that uses the tree.
        JScrollPane treePane = new JScrollPane(midaVex = createRepositoryTree());
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.add(treePane);
        treePanel.setBorder(UiScale.getInstance().createBorder(2, 2, 2, 2));
        return wrapWithLabel("Repositories:", 'r', treePanel);
    }

    private RepositoryTree createRepositoryTree() {
        RepositoryTree tree = new RepositoryTree(new DefaultNodeProvider(store));
        tree.setAllowLocationEdit(true);
        tree.setRemoteEnabled(false);
        return tree;
    }

    private JComponent createProjectPanel() {
        // Creates projectModel and projectList, which the constructor needs before loading
        // projects.
        projectModel = new ProjectListModel(this);
        ProjectList list = new ProjectList(this, projectModel);
        list.setCellRenderer(new ProjectCellRenderer2(this));
        projectList = list;
        return wrapWithLabel("Projects:", 'p', new ListReorderPanel(list));
    }

    private JComponent wrapWithLabel(String label, char mnemonic, JComponent panel) {
        return SwingUtil.createLabeledField(label, mnemonic, (Component) panel);
    }

    private Component createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        JButton addBtn = createButton(" > ", "Add selected", 'a', null, new AddAction(this));
        JButton removeBtn = createButton(" < ", "Remove selected", 'r', null, new RemoveAction(this));
        buttonPanel.add(addBtn);
        buttonPanel.add(removeBtn);
        addButton = addBtn;
        removeButton = removeBtn;
        buttonPanel.setBorder(UiScale.getInstance().createBorder(2, 2, 2, 2));
        return buttonPanel;
    }

    private JButton createButton(String text, String tip, char mnemo, String accelerator, ActionListener listener) {
        return SwingUtil.createButton(text, tip, mnemo, accelerator, listener);
    }

    private Component createSouthPanel() {
        return SwingUtil.createOkCancelPanel(this, new OkAction(this), new CancelAction2(this));
    }

    /**
     * Snapshot of the current list order, which is the order commitChanges saves.
     */
    private ProjectItem[] getRepositoryProjects() {
        return (ProjectItem[]) projectModel.items.toArray(new ProjectItem[projectModel.items.size()]);
    }

    /**
     * Saves the repositories and the full project list to the store, then closes with code 0.
     * Before saving it records in resultProjects the listed projects the store lacks, compared by
     * equals; an exception there is logged and saving still goes on.
     */
    final void commitChanges() {
        ProjectItem[] toImport = getRepositoryProjects();
        try {
            if (toImport != null) {
                ProjectItem[] imported = store.toProjectArray();
                ArrayList newProjects = null;
                for (int i = 0, l = toImport.length; i < l; i++) {
                    ProjectItem item = toImport[i];
                    if (imported == null || !containsProject(imported, item)) {// skip projects the store already has
                        if (newProjects == null) {
                            newProjects = new ArrayList();
                        }
                        newProjects.add(item);
                    }
                }
                if (newProjects != null) {
                    resultProjects = (ProjectItem[]) newProjects.toArray(new ProjectItem[newProjects.size()]);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        //save repositories
        store.setModels(midaVex.getItems());
        // save project
        if (deferredProjects != null && !deferredProjects.isEmpty()) {
            // Deferred projects are added back here, or saving only the list would drop the
            // projects hidden by the filter. Example: 3 listed and 2 deferred, none equal, saves 5
            // in list-then-deferred order; if every deferred project is already listed, toImport
            // is kept as is.
            int initLength = toImport != null ? toImport.length : 0;
            ArrayList addedProjects = new ArrayList(deferredProjects.size() + initLength);

            if (toImport != null) {
                for (ProjectItem projectItem : toImport) {
                    addedProjects.add(projectItem);
                }
            }
            for (Object o : deferredProjects) {
                if (o instanceof ProjectItem) {
                    if (!addedProjects.contains(o)) {// not in the added list yet
                        addedProjects.add((ProjectItem) o);
                    }
                }
            }

            int size = addedProjects.size();
            if (size > initLength) {
                toImport = (ProjectItem[]) addedProjects.toArray(new ProjectItem[size]);
            }
        }
        store.setProjects(toImport);

        store.saveChanges();
        midaVex.navigateToSelection();

        closeDialog(0);
        close();
    }

    /**
     * Linear equals search that stops at the first hit; false for a null array or item.
     */
    private boolean containsProject(ProjectItem[] projects, ProjectItem item) {
        boolean contains = false;
        if (projects != null && item != null) {
            int cnt = projects.length;
            for (int i = 0; !contains && i < cnt; i++) {
                contains = item.equals(projects[i]);
            }
        }
        return contains;
    }

    /**
     * Closes with code 2 instead of commitChanges' 0, without calling any store method.
     */
    final void cancelChanges() {
        closeDialog(2);
        close();
    }

    /**
     * Null unless commitChanges found at least one project new to the store.
     */
    public Object[] getResult() {
        return resultProjects;
    }
}

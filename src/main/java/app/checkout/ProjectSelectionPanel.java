/*
 * A modal dialog for choosing which repository project files to manage. It shows a repository tree
 * on the left, a reorderable project list on the right and transfer buttons between them. Items
 * passed in are split by the source's ChangeFilter: accepted ones fill the list, and rejected ones
 * are kept aside but still returned by getProjects and checked for name clashes. Adding takes the
 * tree's selected .vpp nodes, skips nodes that match an existing item and prompts for a new name
 * on a case-insensitive clash.
 */
package app.checkout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.config.AppSettings;
import app.i18n.LanguageManager;
import v.reorder.ListReorderPanel;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryTree;
import app.icons.IconButton;
import app.dialog.BaseDialog2;

public class ProjectSelectionPanel extends BaseDialog2 {

	private RepositoryContext manager;
	private ProjectSource projectSource;
	private RepositoryTree repositoryTree;
	private JList projectList;
	private ProjectListModel projectModel;
	/**
	 * Items rejected by the filter at construction. They are never shown, but they are returned
	 * with the list's items and consulted when checking new names.
	 */
	private List excludedItems = new ArrayList();
	/**
	 * Set by buildTransferButtons so the update methods can toggle the two transfer buttons.
	 */
	private JButton addButton;
	private JButton removeButton;
		
	public ProjectSelectionPanel(RevisionItem2[] items, NamedItem[] names,
			RepositoryContext manager, ProjectSource projectSourceList) {
		
		this.manager = manager;
		this.projectSource = projectSourceList;
		// Must run first: it creates repositoryTree, projectList, projectModel and both buttons,
		// and every later call dereferences them.
		buildLayout();
		configureDialog();
		// Sets the initial enabled state before any selection listener is attached.
		updateAddButton();
		updateRemoveButton();
		// Bound before the tree is filled and its selection restored, so a tree selection made by
		// restoreSelection reaches updateAddButton.
		bindListeners();
		repositoryTree.addLocationsFiltered(names);
		if (items != null) {
			// Without a filter, every item goes to the list and none is excluded.
			ChangeFilter filter = projectSourceList.getFilter();
			if (filter != null) {
				int length = items.length;
				List filterItems = new ArrayList();
				for (int k = 0; k < length; k++) {
					RevisionItem2 itemx = items[k];
					// Example: with items A, B and C where the filter accepts only B, the list
					// shows B and excludedItems holds A and C.
					if (filter.accepts(itemx)) {
						filterItems.add(itemx);
					} else {
						excludedItems.add(itemx);
					}
				}
				// addProjects drops any item equal to one already present.
				projectModel.addProjects(filterItems.toArray());
			} else {
				projectModel.addProjects(items);
			}
		}		
		repositoryTree.restoreSelection();
	}
	
	private void reloadRepositories() {
		repositoryTree.editSelected();
	}
	
	private void bindListeners() {
		projectList.addListSelectionListener(new RepositorySelectionListener(this));
		repositoryTree.addTreeSelectionListener(new RepositoryTreeListener(this));
		repositoryTree.addMouseListener(new ProjectAddMouseListener(this));
		repositoryTree.addKeyListener(new ProjectAddKeyListener(this));
		projectList.addMouseListener(new RenameMouseListener(this));
		projectList.addKeyListener(new RenameKeyListener(this));
	}
	
	protected void updateAddButton() {
		// The button is enabled when at least one selected node is a project file. A null or empty
		// selection disables it.
		CvsFolderNode[] nodes = repositoryTree.getSelectedFolders();
		boolean enabled = false;
		if (nodes != null) {
			for (CvsFolderNode node : nodes) {
				// Each check calls the node's ensureLoaded, and the loop stops at the first
				// project file found.
				if (isProjectFile(node)) {
					enabled = true;
					break;
				}
			}
		}
		addButton.setEnabled(enabled);
	}
	
	protected void updateRemoveButton() {
		Object selected = projectList.getSelectedValue();
		// Enabled whenever at least one row is selected, since getSelectedValue gives the first
		// selected value or null.
		boolean enabled = selected != null;
		removeButton.setEnabled(enabled);
	}
	
	private void buildLayout() {
		setLayout(new BorderLayout());
		add(buildMainPanel(), BorderLayout.CENTER);
		add(buildButtonBar(), BorderLayout.SOUTH);
	}
	
	private Component buildButtonBar() {
		// The two listeners route to onAddAction and onRemoveAction, which close the dialog with
		// results 0 and 2.
		return DialogUtils.createOkCancelPanel(this, new OkActionListener2(this), new CancelActionListener2(this));
	}
	
	private JButton createButton(String text, char key, ActionListener act) {
		// The translated text serves as both the label and the tooltip of the new IconButton.
		LanguageManager lm = LanguageManager.getInstance();
		String name = lm.translate(text);
		JButton dlgAct = new IconButton();
		dlgAct.setText(name);
		dlgAct.setToolTipText(name);
		dlgAct.setMnemonic(key);
		dlgAct.addActionListener(act);
		return dlgAct;
	}
	
	private JButton createIconButton(String text, char key, String icon, ActionListener act) {
		return DialogUtils.createButton(text, key, icon, act);
	}
	
	private JButton createNamedButton(String text, String status, char key, String icon, ActionListener act) {
		return DialogUtils.createNamedButton(text, status, key, icon, act);
	}
	
	private Component buildMainPanel() {
		
		GridBagConstraints gc = new GridBagConstraints();
		JPanel pnlAll = new JPanel();
		pnlAll.setLayout(new GridBagLayout());
		
		// repository
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.gridx = 0;
		pnlAll.add(buildRepositoryPanel(), gc);
		
		// transfer buttons
		gc.fill = GridBagConstraints.HORIZONTAL;
		// Zero horizontal weight keeps the transfer column at its preferred width while the tree
		// and list share the rest. weighty stays 1.0 because the same constraints object is
		// reused.
		gc.weightx = 0.0;
		gc.gridx = 1;
		pnlAll.add(buildTransferButtons(), gc);

		// project
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridx = 2;
		pnlAll.add(buildProjectPanel(), gc);
		
		return pnlAll;
	}
	
	private Component buildRepositoryPanel() {
		
		JScrollPane scrollPane = new JScrollPane(repositoryTree = createRepositoryTree());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollPane);
		panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		return createLabeledPanel("Repositories:", 'r', panel);
	}
	
	private Component buildTransferButtons() {
		
		JPanel pnlBtns = new JPanel();
		pnlBtns.setLayout(new BoxLayout(pnlBtns, BoxLayout.Y_AXIS));
		
		JButton btnAdd = createNamedButton(" > ", "Add selected", 'a', null, 
				new AddProjectsListener(this));
		JButton btnRemove = createNamedButton(" < ", "Remove selected", 'r', null, 
				new RemoveProjectsListener(this));
		
		pnlBtns.add(btnAdd);
		pnlBtns.add(btnRemove);
		
		// Stored so updateAddButton and updateRemoveButton can change the enabled state later.
		addButton = btnAdd;
		removeButton = btnRemove;
		int border = 2;
		pnlBtns.setBorder(BorderFactory.createEmptyBorder(border, border, border, border));
		
		return pnlBtns;
	}
	
	private JComponent buildProjectPanel() {
		
		// The model is created here with the list, and getProjects, findProject and the add and
		// remove paths read it later.
		projectModel = new ProjectListModel(this);		
		JList list = new JList(projectModel);
		list.setCellRenderer(new ProjectCellRenderer(this));
		projectList = list;
		// The model also implements ReorderModel, whose moveUp and moveDown swap neighbouring
		// entries.
		return createLabeledPanel("Projects:", 'p', new ListReorderPanel(list));
	}
	
	private JComponent createLabeledPanel(String labelText, char key, JComponent control) {
		return DialogUtils.createNorthLabeledField(labelText, key, control);
	}
	
	
	private RepositoryTree createRepositoryTree() {
		
		RepositoryTree tree = new RepositoryTree(manager, true);
		tree.setRemoteMode(false);
		return tree;
	}
	
	private void configureDialog() {
		
		int style = 4;
		setDialogStyle(style);
		LanguageManager mgr = LanguageManager.getInstance();
		setDialogTitle(mgr.translate("Manage Project"));
		boolean modal = true;
		setDialogModal(modal);
		
		int width = 600;
		int height = 500;
		setDialogSize(width, height);
	}
	
	public NamedItem[] getSelectedItems() {		
		return repositoryTree.getAllLocations();
	}
	
	public TeamworkItem[] getProjects() {
		
		// With nothing excluded, only the list's items are returned, and an empty list gives null.
		// With excluded items the result is never null and lists the excluded ones first.
		if (excludedItems.isEmpty()) {
			
			int length = projectModel.getSize();
			if (length < 1) {
				return null;
			}
			TeamworkItem[] names = new TeamworkItem[length];
			for (int i = 0; i < length; i++) {
				names[i] = (TeamworkItem)projectModel.getElementAt(i);
			}
			return names;
			
		} else {
			
			List items = getAllProjects();
			return (TeamworkItem[])items.toArray(new TeamworkItem[items.size()]);
		}
	}
	
	private List getAllProjects() {
		// Excluded items come first, then the list's items in display order. A new list is built
		// on each call.
		List all = new ArrayList(excludedItems);
		int length = projectModel.getSize();
		for (int i = 0; i < length; i++) {
			all.add(projectModel.getElementAt(i));
		}
		return all;
	}
	
	final void onAddAction() {
		// The tree's editSelected runs before the result is set and the dialog closes.
		reloadRepositories();
		setResult(0);
		closeDialog();
	}
	
	
	final void onRemoveAction() {
		setResult(2);
		closeDialog();
	}
	
	
	final void addSelectedProjects() {
		
		// Nodes are handled in selection order, and nodes that are not project files are skipped.
		CvsFolderNode[] nodes = repositoryTree.getSelectedFolders();
		if (nodes != null) {
			int length = nodes.length;
			ArrayList items = new ArrayList();
			TreeSet names = new TreeSet(String.CASE_INSENSITIVE_ORDER);
			for (int i = 0; i < length; i++) {
				CvsFolderNode node = nodes[i];
				if (isProjectFile(node)) {
					// getItemOf must return a non-null item here, since the result is dereferenced
					// right away.
					TeamworkItem item = projectSource.getItemOf(node);
					boolean duplicate = false;
					// Comparing against both the listed and the excluded items skips a node
					// already present. This list is rebuilt for every node.
					List all = getAllProjects();
					for (Iterator iter = all.iterator(); iter.hasNext();) {
						TeamworkItem value = (TeamworkItem)iter.next();
						if (item.matches(value)) {
							duplicate = true;
							break;
						}
					}
					if (!duplicate) {
						String text = item.getName();						
						// Loops until the name is free. Each clash with the list or the excluded
						// items shows a rename prompt prefilled with the current name, and the
						// chosen name is written into the item before the next check.
						while (true) {
							String message = null;
							duplicate = findProject(text) != null;
							if (duplicate) {
								message = "\"" + text + "\" " + 
									LanguageManager.getInstance().translate("already exists, please rename.");
							} else {
								duplicate = findUserProject(text) != null;
								if (duplicate) {
									message = "\"" + text + "\" " + 
										LanguageManager.getInstance().translate("already exists in other user's project, please rename.");
								}
							}
							if (duplicate) {
								Component parent = SwingUtilities.getRoot(this);
								String newName = (String) Dialogs.showInputDialog(parent, message, LanguageManager.getInstance()
										.translate("Rename"), JOptionPane.INFORMATION_MESSAGE, null, null, text);
								// Cancelling or entering a blank name abandons the whole batch, so
								// nothing from this call is added, including nodes already
								// accepted.
								if (newName == null || newName.trim().equals("")) {
									return;
								}
								// The trimmed name is stored, so surrounding spaces never reach
								// the item.
								text = newName.trim();
								item.setName(text);
							} else {
								break;
							}
						}

						// Stops two nodes in the same batch from sharing a name, ignoring case.
						if (!duplicate && !names.contains(text)) {
							names.add(text);
							items.add(item);
						}
					}
				}
			}
			
			// addProjects returns only the items it actually appended, all at the end of the list.
			Object[] added = projectModel.addProjects(items.toArray());
			if (added != null && added.length > 0) {
				// Example: with 5 rows before and 2 added, the size becomes 7, so last is 6 and
				// first is 5, and the two new rows are selected.
				int last = projectModel.getSize() - 1;
				int first = last + 1 - added.length;
				projectList.setSelectionInterval(first, last);
			}	
		}
	}
	
	/**
	 * Case-insensitive search over the list's items only. The excluded items are searched by
	 * findUserProject.
	 */
	private TeamworkItem findProject(String name) {

		for (Iterator iter = projectModel.items.iterator(); iter.hasNext();) {
			TeamworkItem proj = (TeamworkItem)iter.next();
			if (name.equalsIgnoreCase(proj.getName())) {
				return proj;
			}
		}
		return null;
	}
	
	private TeamworkItem findUserProject(String name) {

		// Same case-insensitive search, over the excluded items.
		for (Iterator iter = excludedItems.iterator(); iter.hasNext();) {
			TeamworkItem proj = (TeamworkItem)iter.next();
			if (name.equalsIgnoreCase(proj.getName())) {
				return proj;
			}
		}
		return null;
	}
	
	private boolean isProjectFile(CvsFolderNode node) {
		
		boolean folder = false;
		// A node counts as a project file only when ensureLoaded returns false and its file name
		// ends with .vpp in any case. For example, model.VPP qualifies.
		if (!node.ensureLoaded()) {
			String name = node.getFileName();
			folder = name.toLowerCase().endsWith(".vpp");
		}
		return folder;
	}
	
	final void removeSelectedProjects() {
		
		Object[] values = projectList.getSelectedValues();
		
		// When the setting is on, flagged items and values that are not TeamworkItems stay in the
		// list. Otherwise every selected value is removed.
		if (AppSettings.getInstance().isVpActive() && values != null) {
			ArrayList valids = new ArrayList();
			for (int i = 0, length = values.length; i < length; i++) {
				Object value = values[i];
				if (value instanceof TeamworkItem) {
					TeamworkItem item = (TeamworkItem)value;
					if (!item.isFlagged()) {
						valids.add(item);
					}						
				}
			}
			values = valids.toArray();
		}
		
		// Values not in the model are ignored, and each removed row fires its own removal event at
		// its current index.
		projectModel.removeProjects(values);
	}
	
	/**
	 * Flagged items cannot be renamed, and a blank or unchanged name does nothing. The uniqueness
	 * check ignores case, except against the item's own name, and skips excluded items.
	 */
	protected void renameSelectedProject() {
        Object value = projectList.getSelectedValue();
        String oldName;
        if (value instanceof TeamworkItem) {
            TeamworkItem item = (TeamworkItem) value;
            oldName = item.getName();
            if (!item.isFlagged()) {
                // The prompt starts prefilled with the current name.
                String newName = (String) Dialogs.showInputDialog(SwingUtilities.getRoot(this), "Input a new name.",
                        LanguageManager.getInstance().translate("Rename"), JOptionPane.INFORMATION_MESSAGE, null, null, oldName);
                if (newName == null || newName.trim().equals("")) {
                    return;
                }
                // This comparison is exact, so a change of case alone goes on to the clash check.
                if (newName.equals(oldName)) {
                    return;
                }
                TeamworkItem teamworkItem = findProject(newName);
                // Example: renaming Alpha to ALPHA finds the item itself, but the case-insensitive
                // match with the old name clears the clash, so the rename goes through.
                boolean nameTaken = teamworkItem != null && !newName.equalsIgnoreCase(oldName);
                if (nameTaken) {
                    String message = "\"" + newName + "\" "
                            + LanguageManager.getInstance().translate("already exists.");
                    Dialogs.showMessage(SwingUtilities.getRoot(this), message);
                } else {
                    item.setName(newName);
                }
            } else {
                String message = "\"" + oldName + "\" "
                        + LanguageManager.getInstance().translate("checked out, cannot rename.");
                Dialogs.showMessage(SwingUtilities.getRoot(this), message);
            }
        }
    }
		
}

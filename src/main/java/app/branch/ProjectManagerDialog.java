package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.config.AppSettings;
import app.teamwork2.ProjectFilter;
import app.vcs.model.RemoteItem;
import app.dialog.BaseDialog2;
import app.midavex.MidaVex;
import app.dialog.Dialogs;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import v.reorder.ListReorderPanel;

/**
 * This dialog allows user to manage a list of used projects.
 */
public class ProjectManagerDialog extends BaseDialog2 {
	/**
	 * Session whose stored project list is loaded at construction and written back by save().
	 */
	private final ProjectContext session;

	/** Repository tree which shows repositories and modules. */
	private MidaVex midaVex;

	/** Add button. */
	private JButton addButton;

	/** Remove button. */
	private JButton removeButton;

	/** List of selected modules. */
	private JList projectList;

	/** The model of project list. */
	private ProjectListModel projectModel;

	/** Projects not accepted by the filter. */
	private List addedProjects;

	/** Ok button. */
	private JButton okButton;

	/** Cancel button. */
	private JButton cancelButton;

	/**
	 * Projects chosen in this dialog that were not already in the session project list; null when
	 * none are new. Returned by getResult().
	 */
	private RemoteItem[] pendingProjects;

	/**
	 * Constructor.
	 *
	 * @param session   the session
	 * @param filter The filter.
	 */
	public ProjectManagerDialog(ProjectContext session, ProjectFilter filter) {

		this.session = session;

		// Must run before the update and listener calls below, because it creates midaVex,
		// projectList, projectModel and both buttons.
		buildLayout();

		DialogUtils.setupDialog(this, 600, 500, LanguageManager.getInstance().translate("Manage Project"));

		updateAddButton();
		updateRemoveButton();
		addListeners();

		// Load assigned projects.
		ProjectFiles projectList = new ProjectFiles(session);
		RemoteItem[] items = projectList.getProjects();
		if (items != null) {
			// With no filter every stored project is shown. With a filter, rejected projects are
			// kept aside in addedProjects so that their aliases still count when names are checked
			// for clashes.
			if (filter == null) {
				projectModel.addItems(items);
			} else {
				ArrayList list = new ArrayList();
				ArrayList otherList = new ArrayList();
				for (RemoteItem module : items) {
					if (filter.accept(module)) {
						list.add(module);
					} else {
						otherList.add(module);
					}
				}
				projectModel.addItems(list.toArray());
				if (!otherList.isEmpty()) {
					// Left null when nothing is rejected; findProjectInOtherUsers and
					// getAllProjects both accept null.
					addedProjects = otherList;
				}
			}
		}

		// The repo tree needs to be refreshed to show repositories and modules.
		midaVex.startBackgroundRefresh();
	}

	/**
	 * Adds selected repositories and modules to used projects.
	 */
	final void addSelectedProjects() {
		RemoteItem[] modules = midaVex.getSelectedCommits();
		if (modules != null) {
			int size = modules.length;
			ArrayList result = new ArrayList();
			TreeSet list = new TreeSet(String.CASE_INSENSITIVE_ORDER);
			for (int i = 0; i < size; i++) {
				RemoteItem module = modules[i];

				// Determines if module is added to list.
				boolean add = true;
				// Skips modules already present, whether shown in the list or held back by the
				// filter. Identity is decided by sameAs, not by alias.
				for (RemoteItem checked : (List<RemoteItem>) getAllProjects()) {
					if (module.sameAs(checked)) {
						add = false;
						break;
					}
				}
				if (add) {
					String alias = module.getAlias();
					boolean warning = false;
					// Loops until the alias clashes with nothing. Clashes are checked against the
					// list, against aliases chosen earlier in this batch, and against filtered-out
					// projects, ignoring case. A blank or cancelled
					// input aborts the whole add, dropping modules already accepted in this batch.
					// Renames from earlier prompts stay set on their modules.
					do {
						// Shows warning if a module with same name already exists.
						String message = null;
						warning = false;
						if (findProject(alias) != null || list.contains(alias)) {
							message = "\"" + alias + "\" " + LanguageManager.getInstance().translate("already exists, please rename.");
							warning = true;
						} else if (findProjectInOtherUsers(alias) != null) {
							message = "\"" + alias + "\" " + LanguageManager.getInstance().translate("already exists in other user's project, please rename.");
							warning = true;
						}

						if (warning) {
							String input = Dialogs.input(SwingUtilities.getRoot(this), message, alias);
							if (input == null || input.trim().equals("")) {
								return;
							} else {
								alias = input.trim();
								module.setAlias(alias);
							}
						}
					} while (warning || list.contains(alias));

					if (!warning && !list.contains(alias)) {
						list.add(alias);
						result.add(module);
					}
				}
			}

			// addItems returns only items not already in the model, appended at the end, or null
			// when none were given.
			Object[] array = projectModel.addItems(result.toArray());

			// Only changes selection when some items added.
			if (array != null && array.length > 0) {
				// Selects newly added modules.
				int max = projectModel.getSize() - 1;
				// New items sit at the tail. For example, a size of 5 after adding 2 selects rows
				// 3 to 4.
				int start = max + 1 - array.length;
				projectList.setSelectionInterval(start, max);
			}
		}
	}

	/**
	 * Returns the list of all project.
	 *
	 * @return The list.
	 */
	private List getAllProjects() {
		List list;
		if (addedProjects != null) {
			list = new ArrayList(addedProjects);
		} else {
			list = new ArrayList();
		}
		int size = projectModel.getSize();
		for (int i = 0; i < size; i++) {
			list.add(projectModel.getElementAt(i));
		}

		return list;
	}

	/**
	 * Finds a project with specific name.
	 *
	 * @param name The name.
	 * @return The project or null if cannot found any matched one.
	 */
	private RemoteItem findProject(String name) {
		// Matches on alias ignoring case, so "Core" clashes with "core".
		return findProjectIn(name, projectModel.items);
	}

	/**
	 * Finds a project in other users.
	 *
	 * @param name The name.
	 * @return The project or null if cannot found any matched one.
	 */
	private RemoteItem findProjectInOtherUsers(String name) {
		return findProjectIn(name, addedProjects);
	}

	/**
	 * Finds a project in the specified list.
	 *
	 * @param name The name.
	 * @param list The list.
	 * @return The project or null if cannot found any matched one.
	 */
	private RemoteItem findProjectIn(String name, List list) {
		if (list != null) {
			for (RemoteItem file : (List<RemoteItem>) list) {
				if (name.equalsIgnoreCase(file.getAlias())) {
					return file;
				}
			}
		}
		return null;
	}

	/**
	 * Removes selected projects from project list.
	 */
	final void removeSelectedProjects() {
		Object[] selections = projectList.getSelectedValues();

		// Keeps checked-out projects when the setting is active.
		if (AppSettings.getInstance().isVpActive() && selections != null) {
			ArrayList otherList = new ArrayList();
			int size = selections.length;
			for (int i = 0; i < size; i++) {
				Object object = selections[i];
				if (object instanceof RemoteItem) {
					RemoteItem module = (RemoteItem) object;
					if (!module.isDirty()) {
						otherList.add(module);
					}
				}
			}
			selections = otherList.toArray();
		}
		projectModel.removeItems(selections);
	}

	/**
	 * Renames selected projects from project list model.
	 */
	final void renameSelectedProject() {
		Object object = projectList.getSelectedValue();
		if (object instanceof RemoteItem) {
			RemoteItem module = (RemoteItem) object;

			String oldName = module.getAlias();
			// Checked-out projects keep their alias.
			if (module.isDirty()) {
				String message = LanguageManager.getInstance().translate("Unable to rename \"")
						+ oldName
						+ LanguageManager.getInstance().translate("\" due to it has been checked out already.");
				Dialogs.showMessage(SwingUtilities.getRoot(this), message);
				return;
			}

			String input = Dialogs.input(SwingUtilities.getRoot(this), LanguageManager.getInstance().translate("Input a new name."), oldName);
			// Blank input, cancel, or an unchanged name leaves the project as it is. The name
			// check here uses the untrimmed input.
			if (input == null || input.trim().equals("") || input.equals(oldName)) {
				return;
			}

			String newName = input;
			// Only the visible list is checked here, not filtered-out projects.
			if (findProject(newName) != null && !newName.equalsIgnoreCase(oldName)) {
				String message = "\"" + newName + "\" " + LanguageManager.getInstance().translate("already exists.");
				Dialogs.showMessage(SwingUtilities.getRoot(this), message);
				return;
			}

			module.setAlias(newName);
		}
	}

	/**
	 * Adds all kind of listeners.
	 */
	private void addListeners() {
		// Listens for selection in used projects list.
		projectList.addListSelectionListener(new ProjectListSelectionListener(this));

		// Listen for selection in repository tree.
		midaVex.addTreeSelectionListener(new RepositoryTreeSelectionListener(this));

		// Add listener to listen for double-click.
		midaVex.addMouseListener(new AddOnDoubleClickListener(this));

		// Add listener to listen for space key.
		midaVex.addKeyListener(new AddOnSpaceKeyListener(this));

		// Add listener to listen for double-click.
		projectList.addMouseListener(new RenameOnDoubleClickListener(this));

		// Add listener to listen for F2 key.
		projectList.addKeyListener(new RenameOnF2KeyListener(this));
	}

	/**
	 * Updates add button.
	 */
	protected void updateAddButton() {
		RemoteItem[] commits = midaVex.getSelectedCommits();
		addButton.setEnabled(commits != null && commits.length > 0);
	}

	/**
	 * Updates remove button.
	 */
	protected void updateRemoveButton() {
		removeButton.setEnabled(projectList.getSelectedValue() != null);
	}

	/**
	 * Builds dialog layout.
	 */
	private void buildLayout() {
		setLayout(new BorderLayout());
		add(buildCenterPanel(), BorderLayout.CENTER);
		add(buildBottomPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Builds center panel, which mainly hold two panels: repository panel and
	 * project panel.
	 *
	 * @return The center panel.
	 */
	private Component buildCenterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridx = 0;
		panel.add(buildRepositoryPanel(), gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.gridx = 1;
		panel.add(buildButtonPanel(), gbc);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.gridx = 2;
		panel.add(buildProjectPanel(), gbc);

		return panel;
	}

	/**
	 * Builds repository panel which is used to hold repository tree.
	 *
	 * @return The repository panel.
	 */
	private Component buildRepositoryPanel() {
		// Assigns the midaVex field as a side effect; createMidaVex relies on session already
		// being set.
		JScrollPane scrollPane = new JScrollPane(midaVex = createMidaVex());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollPane);
		panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		return createTitledPanel("Repositories:", 'r', panel);
	}

	/**
	 * Creates a repository tree.
	 *
	 * @return The tree.
	 */
	private MidaVex createMidaVex() {
		MidaVex tree = new MidaVex(new VisibleItemFilter(session));
		tree.setRepositoryEditable(true);
		tree.setBusy(false);

		return tree;
	}

	/**
	 * Builds project panel.
	 *
	 * @return The project panel.
	 */
	private JComponent buildProjectPanel() {
		projectModel = new ProjectListModel(this);
		JList list = new JList(projectModel);
		list.setCellRenderer(new ProjectCellRenderer(this));
		projectList = list;

		return createTitledPanel("Projects:", 'p', new ListReorderPanel(list));
	}

	/**
	 * Creates a panel with label.
	 *
	 * @param text The label text.
	 * @param mnemonic The mnemonic.
	 * @param component The component.
	 * @return A panel with label.
	 */
	private JComponent createTitledPanel(String text, char mnemonic, JComponent component) {
		return DialogUtils.createNorthLabeledField(text, mnemonic, component);
	}

	/**
	 * Builds button panel.
	 *
	 * @return The button panel.
	 */
	private Component buildButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JButton addButton = createButton(" > ", "Add selected", 'a', null, new AddButtonListener(this));
		JButton removeButton = createButton(" < ", "Remove selected", 'r', null, new RemoveButtonListener(this));
		panel.add(addButton);
		panel.add(removeButton);
		this.addButton = addButton;
		this.removeButton = removeButton;
		int dist = 2;
		panel.setBorder(BorderFactory.createEmptyBorder(dist, dist, dist, dist));

		return panel;
	}

	/**
	 * Creates a button with name and listener.
	 *
	 * @param text The text.
	 * @param tooltip The tool tip.
	 * @param mnemonic The mnemonic.
	 * @param shortcut The shortcut.
	 * @param l The listener.
	 * @return A button.
	 */
	private JButton createButton(String text, String tooltip, char mnemonic, String shortcut, ActionListener l) {
		return DialogUtils.createButton(text, tooltip, mnemonic, shortcut, l);
	}

	/**
	 * Builds bottom panel.
	 *
	 * @return The bottom panel.
	 */
	private Component buildBottomPanel() {
		return DialogUtils.createOkCancelPanel(this, new OkButtonListener(this), new CancelButtonListener(this));
	}

	private RemoteItem[] selectedProjectsArray() {
		// Snapshot in the current display order, which the reorder panel can change.
		return (RemoteItem[]) projectModel.items.toArray(new RemoteItem[projectModel.items.size()]);
	}

	/**
	 * Saves changed list of selected projects and then closes this dialog. The save
	 * only happen when user click ok in this dialog. Otherwise, any changed will be
	 * discarded.
	 */
	final void save() {
		// First collects projects that are new compared with the session list, for getResult. Any
		// failure there is only logged, and saving still goes ahead.
		RemoteItem[] items = selectedProjectsArray();
		try {
			if (items != null) {
				List projectList = session.getProjectList();
				ArrayList list = null;
				for (RemoteItem file : items) {
					if (projectList != null && projectList.contains(file)) {
						continue;
					}
					if (list == null) {
						list = new ArrayList();
					}
					list.add(file);
				}
				if (list != null) {
					pendingProjects = (RemoteItem[]) list.toArray(new RemoteItem[list.size()]);
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}

		// Saves repositories and projects.
		ProjectFiles projectFiles = new ProjectFiles(session);
		projectFiles.setRepositories(midaVex.getRepositories());
		projectFiles.setProjects(items);
		projectFiles.save();

		midaVex.setBranchFromSelection();

		// Code 0 marks OK and cancel() uses 2. The view is refreshed after closing in both cases.
		closeWith(0);
		refreshView();
	}

	/**
	 * Closes this dialog.
	 */
	final void cancel() {
		closeWith(2);
		refreshView();
	}

	public Object[] getResult() {
		return pendingProjects;
	}
}

/*
 * Lets the user choose which users belong to a project and with what rights, moving them between
 * an available-users table and an added-users table. selectRevision loads and caches the user
 * lists for a project source, splitting active users into readers and writers. The add and remove
 * buttons then move the selected rows between the two lists, wrapping each added user in a
 * ProjectUser with read rights and optional update rights. Callers read the result through
 * getSelectedUsers or check it with isCurrentUserAssigned.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.checkin.serial.FileContentsResult;
import app.checkin.serial.ProjectUser;
import app.checkin.serial.UserInfo;
import app.checkin.serial.UserRight;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.net.session.ProjectSource;
import app.net.session.SessionInfo;
import app.net.session.UserListClient;
import app.net.session.VptsRepository;
import app.project.users.ProjectRights;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class ProjectUsersPanel extends JPanel implements ProjectRights {
	static final String LABEL_USERNAME = LanguageManager.getInstance().translate("Username");
	static final String LABEL_PERMISSION = LanguageManager.getInstance().translate("Permission");
	private static final int READ_ONLY_ROLE = 0;
	private static final int READ_UPDATE_ROLE = 1;

	private static final String READ_ONLY_LABEL = "Read Only";
	private static final String READ_UPDATE_LABEL = "Read and Update";

	/**
	 * initLayout must run first, because addListeners registers on the tables it creates.
	 */
	public ProjectUsersPanel(Component owner, ProjectContext context) {
		this.owner = owner;
		this.context = context;
		initLayout();
		addListeners();
	}

	private void addListeners() {
		availableTable.getSelectionModel().addListSelectionListener(
				new TableSelectionListener(this));
		addedTable.getSelectionModel().addListSelectionListener(
				new TableSelectionListener2(this));
	}

	/**
	 * Both add buttons need a selection in the available table; remove needs one in the added
	 * table.
	 */
	final void updateButtons() {
		boolean available = availableTable.getSelectedRow() != -1;
		boolean assigned = addedTable.getSelectedRow() != -1;
		addReadOnlyButton.setEnabled(available);
		addReadUpdateButton.setEnabled(available);
		removeButton.setEnabled(assigned);
	}

	private void initLayout() {
		LanguageManager ln = LanguageManager.getInstance();
		this.setBorder(BorderFactory.createTitledBorder(ln
				.translate("Project Users")));
		JPanel container = this;
		container.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		// Weights 1, 0 and 2 give the added table twice the spare width of the available one,
		// while the button column keeps its preferred size.
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		Component left = createAvailablePanel();
		container.add(left, constraints);

		constraints.gridx++;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		Component middle = createButtonPanel();
		container.add(middle, constraints);

		constraints.gridx++;
		constraints.weightx = 2;
		constraints.fill = GridBagConstraints.BOTH;
		Component right = createAddedPanel();
		container.add(right, constraints);
	}

	private Component createAvailablePanel() {
		NameTableModel tm = new NameTableModel(this);
		JTable table = new JTable();
		table.setModel(tm);
		availableTable = table;
		availableModel = tm;
		JPanel container = new JPanel(new BorderLayout());
		container.add(new JScrollPane(table), BorderLayout.CENTER);
		LanguageManager ln = LanguageManager.getInstance();
		container.add(new JLabel(ln.translate("Available Users:")),
				BorderLayout.NORTH);
		return container;
	}

	private Component createAddedPanel() {
		AccessTableModel tm = new AccessTableModel(this);
		JTable table = new JTable();
		table.setModel(tm);
		addedTable = table;
		addedModel = tm;
		JPanel container = new JPanel(new BorderLayout());
		container.add(new JScrollPane(table), BorderLayout.CENTER);
		LanguageManager ln = LanguageManager.getInstance();
		container.add(new JLabel(ln.translate("Added Users:")),
				BorderLayout.NORTH);
		return container;
	}

	private Component createButtonPanel() {
		JPanel container = new JPanel();
		// Three rows, one per button, with 4 pixels between them.
		container.setLayout(new GridLayout(3, 1, 0, 4));

		Component button = createButton("Add as Read Only",
				new AddReadOnlyAction(this));
		container.add(button);
		addReadOnlyButton = button;

		button = createButton("Add as Read and Update",
				new AddReadUpdateAction(this));
		container.add(button);
		addReadUpdateButton = button;

		button = createButton("Remove", new OuterCancelListener(this));
		container.add(button);
		removeButton = button;
		return container;
	}

	private Component createButton(String title, ActionListener listener) {
		LanguageManager ln = LanguageManager.getInstance();
		JButton button = new JButton(ln.translate(title));
		button.addActionListener(listener);
		// Buttons start disabled until a table selection enables them through updateButtons.
		button.setEnabled(false);
		return button;
	}

	final void addReadOnly() {
		moveUsers(false);
	}

	final void addReadUpdate() {
		moveUsers(true);
	}

	/**
	 * Does nothing until a project entry is selected. It changes the lists the models return from
	 * getItems, then refreshes both tables. Example: with 3 added users and rows 1 and 3 selected,
	 * two ProjectUsers are appended and rows 3 to 4 of the added table end up selected.
	 */
	private void moveUsers(boolean update) {
		if (currentRevision != null) {
			int[] rows = availableTable.getSelectedRows();
			if (rows != null && rows.length > 0) {
				List assignable = availableModel.getItems();
				List assigned = addedModel.getItems();
				List moved = new ArrayList();
				for (int row : rows) {
					UserInfo user = (UserInfo) assignable.get(row);
					ProjectUser pu = createUserRow(user, update);
					assigned.add(pu);
					moved.add(user);
				}
				// Removal waits until after the loop, so the selected row indexes still match the
				// list while it is being read.
				assignable.removeAll(moved);
				availableModel.fireTableDataChanged();
				addedModel.fireTableDataChanged();
				addedTable.getSelectionModel().setSelectionInterval(
						assigned.size() - moved.size(), assigned.size() - 1);
				updateButtons();
			}
		}
	}
	
	/**
	 * Mirror of moveUsers: each selected ProjectUser goes back to the available list as its bare
	 * UserInfo, dropping its rights, and the moved rows end up selected in the available table.
	 */
	final void removeUsers() {
		if (currentRevision != null) {
			int[] rows = addedTable.getSelectedRows();
			if (rows != null && rows.length > 0) {
				List assignable = availableModel.getItems();
				List assigned = addedModel.getItems();
				List moved = new ArrayList();

				for (int row : rows) {
					ProjectUser pu = (ProjectUser) assigned.get(row);
					assignable.add(pu.getUserInfo());
					moved.add(pu);
				}
				assigned.removeAll(moved);
				availableModel.fireTableDataChanged();
				addedModel.fireTableDataChanged();
				availableTable.getSelectionModel().setSelectionInterval(
						assignable.size() - moved.size(), assignable.size() - 1);
				updateButtons();
			}
		}
	}

	/**
	 * Expects selectRevision to have set an entry. It compares each writer's user id with the
	 * session's project id and stops at the first match; an empty list or no match shows an error
	 * and returns false.
	 */
	public boolean isCurrentUserAssigned(SessionInfo session) {
		List assigned = currentRevision.getWriters();
		if (assigned.isEmpty()) {
			showError(LanguageManager.getInstance().translate(
					"No user is assigned to the project."));
			return false; // At least one user needs to be
			// assigned to the project.
		}

		boolean assigns = false;
		for (int i = 0, count = assigned.size(); i < count; i++) {
			ProjectUser finding = (ProjectUser) assigned.get(i);
			if (finding.getUserInfo().getId().equals(session.getProjectId())) {
				assigns = true;
				break;
			}
		}

		if (!assigns) {
			showError(LanguageManager.getInstance().translate(
					"Current user does not assign to the project."));
		}

		return assigns;
	}

	/**
	 * Returns the current entry's writers as an array, or null when there are none; like
	 * isCurrentUserAssigned, it expects an entry to be selected.
	 */
	public ProjectUser[] getSelectedUsers() {
		List assigned = currentRevision.getWriters();
		if (!assigned.isEmpty()) {
			return (ProjectUser[]) assigned.toArray(new ProjectUser[assigned
					.size()]);
		}
		return null;
	}

	private void showError(String msg) {
		LanguageManager ln = LanguageManager.getInstance();
		Dialogs.showMessage(owner, msg, ln.translate("Error"),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Entries are cached per project source, so the server is asked at most once for each source;
	 * a null source clears both tables.
	 */
	public void selectRevision(ProjectSource pj) {
		RepoEntry re = null;
		if (pj != null) {
			if (entriesByProject.containsKey(pj)) {
				re = (RepoEntry) entriesByProject.get(pj);
			} else {
				ProjectFiles model = new ProjectFiles(context);
				// The project's version control at index 0 serves as the repository that finds the
				// session for this source.
				VptsRepository vcs = (VptsRepository) model
						.getVcs(0);
				SessionInfo info = vcs.findEntry(pj);
				if (info != null) {
					UserListClient ulc = new UserListClient();
					FileContentsResult list = ulc.listUsers(
							info.getSessionId(), pj.toConnectionInfo());
					// A failed result that carries no message is not reported and falls through to
					// reading its items.
					if (!list.isSuccess() && list.getErrorMessage() != null) {
						showError(list.getErrorMessage());
					} else {
						UserInfo[] items = list.getItems();
						if (items != null) {
							re = new RepoEntry(this, pj); // create
							// once.
							List readers = re.getReaders();
							List writers = re.getWriters();
							for (UserInfo user : items) {
								// Inactive users are left out. The active user whose id equals the
								// session's project id starts as a writer with update rights; all
								// other active users start as available readers.
								if (user.isActive()) {
									if (user.getId()
											.equals(info.getProjectId())) {
										writers.add(createUserRow(user, true));
									} else {
										readers.add(user);
									}
								}
							}
						}
					}
				}
				// Stored even when null, so that project then shows empty tables.
				entriesByProject.put(pj, re); // cache it to avoid repeated
				// failings.
			}
		}
		// The tables are rebuilt only when the entry actually changes.
		if (currentRevision != re) {
			currentRevision = re;
			refreshTables(re);
		}
	}

	/**
	 * A null entry gives both models null lists.
	 */
	private void refreshTables(RepoEntry re) {
		List items = null;
		if (re != null) {
			items = re.getReaders();
		}
		availableModel.setItems(items);
		availableModel.fireTableDataChanged();
		items = null;
		if (re != null) {
			items = re.getWriters();
		}
		addedModel.setItems(items);
		addedModel.fireTableDataChanged();
		updateButtons();
	}
	
	private ProjectUser createUserRow(UserInfo info, boolean update) {
		ProjectUser user = new ProjectUser(info);
		// RIGHTS comes from ProjectRights. One disabled UserRight is built per name; then Read
		// project is switched on and Update project follows the flag.
		String[] ss = RIGHTS;
		UserRight[] rights = new UserRight[ss.length];
		for (int i=0; i<rights.length; i++) {
			UserRight right = new UserRight(ss[i]);
			right.setEnabled(false);
			rights[i] = right;
		}
		user.setRights(rights);
		user.setRight("Read project", true);
		user.setRight("Update project", update);
		return user;
	}

	private JTable availableTable;
	private NameTableModel availableModel;
	private JTable addedTable;
	private AccessTableModel addedModel;
	private Component addReadOnlyButton;
	private Component addReadUpdateButton;
	private Component removeButton;
	private final ProjectContext context;
	private final Component owner;
	/**
	 * Maps each project source to its loaded RepoEntry, or to null when loading failed.
	 */
	private Map entriesByProject = new HashMap();
	/**
	 * Entry whose lists the tables show; it stays null until a project with users has been
	 * selected.
	 */
	private RepoEntry currentRevision;
}

/*
 * Builds the project-members page of the import flow: a filterable table of users, groups and
 * invitees with Read and Update check boxes, an invite button and an Adjust Read/Update button.
 * The constructor wires the model, renderers and listeners, then loads members through a
 * MembersContext. That context reads and writes this panel's valid, errorMessage and
 * selectedMember fields. checkAssignments uses such a context to reject the page when loading
 * failed or the current user lacks access. The static converters turn members into the server's
 * user, group and invitee permission arrays.
 */
package app.connection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.settings2.OptionsRegistry;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.ServerSessionInfo;
import app.teamwork3.UserGroupClient;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.ItemSource;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.ProjectFile;
import app.vcs.sync.ProjectTree;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.search.FilterTextField;
import app.layout.LayoutConstants;
import app.util.UiScale;
import app.altalix.IconLoader;
import teamwork.ui.ProjectUsersPanel;

/**
 * Panel for showing the project members while importing the project.
 * 
 */
public class MembersPanel extends JPanel implements MembersView {
	
	/** Checks if the server is a VPository. */
	public static boolean isVPository(TeamworkManager context) {
		// Returns true only when the session state is a ServerInfo in VPository mode. A null state
		// or any other state type gives false, which selects the Teamwork Server wording in this
		// panel.
		boolean result = false;
		VcsModule state = context.getState();
		if (state != null && state instanceof ServerInfo && 
			((ServerInfo)state).getMode() == ServerType.VPository) {
			result = true;
		}
		return result;
	}
	
	/** Returns the name of the server given the context. */
	public static String getServerName(TeamworkManager context) {
		return isVPository(context) ? 
			"VPository" : "VP Teamwork Server";
	}
	
	/** Controller of this panel. */
	ImportProjectPanel controller;
	
	/** Table model of the members. */	
	final MembersTableModel tableModel;

	/** Search field used to filter the members by name. */
	final FilterTextField searchField;
	
	/** Member of the current user; its read permission cannot be removed. */
	Member selectedMember;

	/**
	 * Creates the panel.
	 */
	MembersPanel(ImportProjectPanel controller) {
		// The controller must be set first. isVPository below reads its context, and loadMembers
		// reaches its context and repository connection through the MembersContext.
		this.controller = controller;
		LanguageManager lm = LanguageManager.getInstance();
		
		// setup permission table
		MembersTableModel myModel = new MembersTableModel(this);
		JTable table = new JTable(myModel);
		// Renderers are picked by the model's getColumnClass: String for the name column, Boolean
		// for Read and Update.
		table.setDefaultRenderer(String.class, new MemberNameRenderer(this));
		table.setDefaultRenderer(Boolean.class, new PermissionCheckBoxRenderer(this));
		
		JLabel memberLabel = new JLabel(lm.translate("Available Members:"));
		memberLabel.setLabelFor(table);
		memberLabel.setDisplayedMnemonic('u');
		JScrollPane scrollPane = new JScrollPane(table);
		
		// create search field
		FilterTextField searchField = new FilterTextField(new SearchTextListener(this));
		JButton clearButton = null;
		// Pressing Down in the search field moves focus into the table and selects the first row
		// if none is selected.
		searchField.addKeyListener(new SearchKeyAdapter(this, table));
		searchField.putClientProperty("JTextField.variant", "search");
	    // The eraser clear button is built only when the platform option is not 3. Otherwise
	    // clearButton stays null, and each later use checks for that.
	    if (OptionsRegistry.getInstance().getGeneralOptions().getPlatform() != 3) {
	    	Dimension pref = searchField.getPreferredSize();
			clearButton = new JButton();
			clearButton.setToolTipText(
				LanguageManager.getInstance().translate("Clear"));
		    clearButton.setFocusable(false);
			clearButton.setBorder(null);
			clearButton.setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/EraserSmall.png"));
			clearButton.setPreferredSize(new Dimension(pref.height, pref.height));
			clearButton.addActionListener(new ClearSearchListener(this));
	    }
		
		// setup buttons
		JButton inviteButton = new JButton(lm.translate("Invite New Member..."));
		// The invite button is always created and laid out, but it is shown only for VPository.
		if (!isVPository(controller.getContext())) {
			inviteButton.setVisible(false);
		}
		inviteButton.setMnemonic('i');
		JButton permissionButton = new JButton(
			lm.translate("Adjust Read/Update"));
		permissionButton.setMnemonic('a');
		
		// now layout the GUI
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		Insets topRow = UiScale.getInstance().scale(
			new Insets(LayoutConstants.VERTICAL_GAP, 0, 
				LayoutConstants.VERTICAL_GAP, Spacing.GAP));
		Insets buttonConstraint = UiScale.getInstance().scale(
			new Insets(LayoutConstants.VERTICAL_GAP, LayoutConstants.HORIZONTAL_GAP, LayoutConstants.VERTICAL_GAP, 0));

		// The rows come out as: label, search field and optional clear button; then the table;
		// then the invite and permission buttons. setConstraints stores a copy, so one constraints
		// object can be changed between calls.
		constraints.insets = buttonConstraint;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(permissionButton, constraints);

		constraints.insets = topRow;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 1;
		layout.setConstraints(memberLabel, constraints);
		layout.setConstraints(inviteButton, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// With a clear button, that button ends the top row and the search field gets width 1
		// before it. Without one, gridwidth stays REMAINDER, so the search field ends the row.
		if (clearButton != null) {
			layout.setConstraints(clearButton, constraints);
			constraints.gridwidth = 1;
		}

		constraints.anchor = GridBagConstraints.EAST;
		// weightx is never reset, so the scroll pane below also takes spare width.
		constraints.weightx = 1.0d;
		layout.setConstraints(searchField, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weighty = 1.0d;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = Spacing.CONTENT_INSETS;
		layout.setConstraints(scrollPane, constraints);
		
		// account for scale factor
		scrollPane.setPreferredSize(
			UiScale.getInstance().scale(new Dimension(200, 20)));
		table.setRowHeight(UiScale.getInstance().scale(24));
		searchField.setPreferredSize(new Dimension(UiScale.getInstance().scale(150),
			searchField.getPreferredSize().height));
		
		// setup column widths
		TableColumn updateCol = table.getColumnModel().getColumn(2);
		updateCol.setPreferredWidth(UiScale.getInstance().scale(100));
		updateCol.setMaxWidth(UiScale.getInstance().scale(100));
		
		TableColumn readCol = table.getColumnModel().getColumn(1);
		readCol.setPreferredWidth(UiScale.getInstance().scale(100));
		readCol.setMaxWidth(UiScale.getInstance().scale(100));

		// GridBagLayout places these cells in add order, so this order must match the row plan set
		// by the constraints above.
		add(memberLabel);
		add(searchField);
		if (clearButton != null) {
			add(clearButton);
		}
		add(scrollPane);
		add(inviteButton);
		add(permissionButton);
		
		// Both fields must be assigned before loadMembers runs, because the model's setMembers
		// reads owner.searchField to reapply the filter.
		this.tableModel = myModel;
		this.searchField = searchField;
		
		// bind actions
		inviteButton.addActionListener(new InviteListener(this));
		permissionButton.addActionListener(new PermissionMenuListener(this));
		
		// Loading runs on the calling thread. On failure it shows an error dialog and marks the
		// page invalid instead of throwing.
		loadMembers(this, createContext());
	}

	/**
	 * Creates new context object that converts page state to objects.
	 */
	public MembersContext createContext() {
		return new MembersContextImpl(this);
	}

	/**
	 * Checks that the member data is valid and that the current user is
	 * assigned to the project; shows an error message otherwise.
	 */
	static boolean checkAssignments(Component parent, MembersContext context) {
		// Every failing case shows an error dialog and returns false: a failed load (with the
		// stored error), no user permissions at all, or permissions that miss the selected member.
		// Example: with users A and B checked and the current user C selected, the loop finds no
		// match and the not-assigned error appears.
		boolean result = true;
		if (!context.isValid()) {
			LanguageManager lm = LanguageManager.getInstance();
			String error = context.getError();
			Dialogs.showMessageDialog(
				SwingUtilities.getRoot(parent), 
				error, lm.translate("Error"), 
				JOptionPane.ERROR_MESSAGE);				
			result = false;
		} else {
			ProjectAccess[] project_access = context.getUserPermissions();
			// Null and empty both count as no user assigned.
			boolean valid = project_access != null && project_access.length != 0;
			if (valid) {
				boolean contains_current_user = false;
				// If no member was selected, because the current user was not in the loaded list,
				// the flag stays false and the check fails.
				if (context.getSelected() != null) {
				    for (ProjectAccess access : project_access) {
				    	if (context.getSelected().matches(access.getProject())) {
				    		contains_current_user = true;
				    		break;
				    	}
				    }
				}
			
				if (!contains_current_user) {
					LanguageManager lm = LanguageManager.getInstance();
					String error = lm.translate("Current user does not assign to the project.");
					Dialogs.showMessageDialog(
						SwingUtilities.getRoot(parent), 
						error, lm.translate("Error"), 
						JOptionPane.ERROR_MESSAGE);				
					result = false;
				}
			} else {
				LanguageManager lm = LanguageManager.getInstance();
				String error = lm.translate("No user is assigned to the project.");
				Dialogs.showMessageDialog(
					SwingUtilities.getRoot(parent), 
					error, lm.translate("Error"), 
					JOptionPane.ERROR_MESSAGE);				
				result = false;
			}
		}	
		return result;
	}

	/** Whether the loaded member data is valid. */
	boolean valid = true;
	/** Error message of the last failed load. */
	String errorMessage = null;
	
	/**
	 * Loads project members
	 */
	static void loadMembers(Component invoker, MembersContext context) {
		TeamworkManager manager = context.getSession();
		RepositoryConnection projectInfo = context.getProjectInfo();
		
		AppContext teamworkContext = new AppContext(manager);
		// The session information for this repository supplies both the session id for the fetch
		// and the context path used to spot the current user.
		ServerSessionInfo session = teamworkContext.getSessionInfo(projectInfo);
			
		UserGroupClient userGroupClient = new UserGroupClient();
		ValueItem fetchResult = userGroupClient.fetchUserGroups(session.getSessionId(), projectInfo);
			
		String error = null;
		// Success needs a non-null, enabled result. Its value is then a ProjectTree whose projects
		// become user rows and whose folders become group rows.
		if (fetchResult != null && fetchResult.isEnabled()) {
			context.setSelected(null);
			Collection userList = new ArrayList();
			ProjectFile[] users = ((ProjectTree)fetchResult.getValue()).getProjects();
			if (users != null) {
				for (ProjectFile user : users) {
					
					// add only deleted/invited users
					if (user.isDeleted() || UserMember.isPendingInvite(user)) {
						// Only deleted or pending-invite users reach this point; other users in
						// the tree are skipped.
						UserMember member = new UserMember(user);
						// The user whose name equals the session's context path is the current
						// user. It gets both permissions and becomes the selected member, whose
						// Read cell the model then locks.
						if (user.getName().equals(session.getContextPath())) {
							member.setRead(true);
							member.setUpdate(true);
							context.setSelected(member);
						}
						userList.add(member);
					}
				}
			}
			ItemSource[] groups = ((ProjectTree)fetchResult.getValue()).getFolders();
			if (groups != null) {
				for (ItemSource g : groups) {
					DynamicItem group = new DynamicItem(g);
					userList.add(group);
				}
			}
			// setMembers replaces the whole list and reapplies any search text.
			context.setMembers((Member[])userList.toArray(new Member[userList.size()]));
			context.setValid(true);
			return;
		} else if (fetchResult != null) {
			// A disabled result supplies its own label as the error. A null result falls through
			// to the generic connection message below.
			error = fetchResult.getLabel();
		}
		
		if (error == null) {
			if (isVPository(manager)) {
				error = LanguageManager.getInstance().translate("Cannot connect to VPository.");
			} else {
				error = LanguageManager.getInstance().translate("Cannot connect to VP Teamwork Server.");
			}
		}
		
		Dialogs.showMessageDialog(invoker, error, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
		
		// The error is kept so that checkAssignments can show it again when the page is checked.
		context.setValid(false);
		context.setError(error);
	}

	/**
	 * Shows dialog for identifying project users.
	 */
	final void showMemberDialog() {
		// collect exclusion list of user information
		Collection tempBeanList	= new ArrayList();
		
		// Existing StaticItem rows are the invitees handed to the dialog for editing, and
		// UserMember names go to it as existing users. Groups are not passed.
		Member[] currentUsers = tableModel.getAllMembers();
			
		Collection currentUserLabels = new ArrayList();
		for (Member bean : currentUsers) {
			if (bean instanceof StaticItem) {
				tempBeanList.add((StaticItem)bean);
			} else if (bean instanceof UserMember) {
				currentUserLabels.add(bean.getName());
			}
		}
			
		// now show dialog
		String[] allUserLabels = (String[])currentUserLabels.toArray(new String[currentUserLabels.size()]);
		NameValuePair[] currentInvitees = new NameValuePair[tempBeanList.size()];
		int index = 0;
		for (Iterator ite2 = tempBeanList.iterator(); ite2.hasNext(); index++) {
			StaticItem member = (StaticItem)ite2.next();
			currentInvitees[index] = new NameValuePair(member.getLabel(), member.getName());
		}
		InviteDialog mainDialog = new InviteDialog(allUserLabels, currentInvitees);
		DialogWindow dialog = DialogWindow.create(this, true, 4);
		dialog.setContent(mainDialog);
		mainDialog.setDialogSize(590, 320);
		// Any other result than OK leaves the table
		// unchanged.
		if (dialog.showDialog() == DialogWindow.OK) {
			// find out updated list of items
			NameValuePair[] listItems = mainDialog.getInvitees();
			// A returned pair whose value equals an existing invitee's name relabels that invitee
			// and drops it from tempBeanList; other pairs become new StaticItem rows. Example:
			// with invitees a and b, if the dialog returns a and c, then a is relabeled, c is
			// added and b stays in tempBeanList.
			if (listItems != null && listItems.length > 0) {
				Collection results = new ArrayList();
				for (NameValuePair value : listItems) {
						
					boolean found = false;
					for (Iterator ite = tempBeanList.iterator(); ite.hasNext(); ) {
						StaticItem bean = (StaticItem)ite.next();
						if (bean.getName().equals(value.value)) {
							// Breaking right after the remove keeps the iterator from being used
							// on the changed list.
							tempBeanList.remove(bean);
							bean.setLabel(value.name);
							found = true;
							break;
						}
					}
					if (!found) {
						results.add(new StaticItem(value.name, value.value));
					}
				}
				tableModel.addMembers(
					(Member[])results.toArray(new Member[results.size()]));
			}
				
			// remove users that did not match criteria above
			if (tempBeanList.size() > 0) {
				// Invitees the dialog did not return are removed. If it returned none, every
				// existing invitee goes.
				tableModel.removeMembers((Member[])tempBeanList.toArray(
					new StaticItem[tempBeanList.size()]));
			}
			// A full refresh follows the row-level events of addMembers and removeMembers, so
			// relabeled invitees are redrawn too.
			tableModel.fireTableDataChanged();
		}
	}

	/**
	 * Converts given users to server format.
	 */
	public static ProjectAccess[] toUserPermissions(ArrayList<Member> users) {
		Collection userPermissions = new ArrayList();
		for (Member item : users) {
			// Only UserMember entries with Read or Update checked are sent, each with its Update
			// flag. Users with neither box checked are left out.
			if (item instanceof UserMember && (item.isRead() || item.isUpdate())) {
				userPermissions.add(ProjectUsersPanel.createUserAccess(
					((UserMember)item).getUser(), item.isUpdate()));
			}
		}
		return (ProjectAccess[])userPermissions.toArray(
			new ProjectAccess[userPermissions.size()]);
	}

	/**
	 * Converts given groups to server format.
	 */
	public static PermissionSet[] toGroupPermissions(ArrayList<Member> members) {
		// convert selected items into list of users
		Collection groupPermissions = new ArrayList();
		for (Member item : members) {
			// The same rule applies to DynamicItem groups: a group with neither permission is
			// omitted.
			if (item instanceof DynamicItem && (item.isRead() || item.isUpdate())) {
				groupPermissions.add(ProjectUsersPanel.createGroupPermission(
					((DynamicItem)item).getItem(), item.isUpdate()));
			}
		}
		return (PermissionSet[])groupPermissions.toArray(
			new PermissionSet[groupPermissions.size()]);
	}

	/**
	 * Converts given members to server format.
	 */
	public static FolderInfo[] toMemberPermissions(ArrayList<Member> members) {
		Collection memberPermissions = new ArrayList();
		for (Member item : members) {
			// Unlike the user and group lists, every StaticItem invitee is included, even with
			// both boxes clear, and Read and Update are passed separately.
			if (item instanceof StaticItem) {
				StaticItem member = (StaticItem)item;
				memberPermissions.add(ProjectUsersPanel.createInviteePermission(member.getLabel(), 
					member.getName(), item.isRead(), item.isUpdate()));
			}
		}
		return (FolderInfo[])memberPermissions.toArray(new FolderInfo[memberPermissions.size()]);
	}

	/**
	 * API method that returns true if this panel contains valid data.
	 */
	public boolean isDataValid() {
		return valid;
	}

	/**
	 * API method that returns user permissions.
	 */
	public ProjectAccess[] getUserPermissions() {
		// Permissions come from the model's full list, so rows hidden by the search filter still
		// count.
		return tableModel.getUserPermissions();
	}

	/**
	 * API method that returns member permissions.
	 */
	public FolderInfo[] getMemberPermissions() {
		return tableModel.getMemberPermissions();
	}

	/**
	 * API method that returns group permissions.
	 */
	public PermissionSet[] getGroupPermissions() {
		return tableModel.getGroupPermissions();
	}

	/**
	 * API method that returns this panel as a component.
	 */
	public Component asComponent() {
		return this;
	}

	public Component getComponent() {
		return asComponent();
	}

	/** The panel holds no listeners or resources outside itself. */
	public void dispose() {
	}
	
	/**
	 * Updates title and description after language change.
	 */
	public void updateTitles() {
		String projectMembers = 
			LanguageManager.getInstance().translate(
				"Project Members");
		controller.setPageTitle(projectMembers);
		// Only VPository pages mention invitations, matching when the invite button is visible.
		if (isVPository(controller.getContext())) {
			String projectDescription = 
				LanguageManager.getInstance().translate(
					"Set the permission for member(s) who can access this project. You can also invite people to use VPository."); 
			controller.setPageDescription(projectDescription);
		} else {
			String projectDescription = 
				LanguageManager.getInstance().translate(
					"Set the permission for member(s) who can access this project.");
			controller.setPageDescription(projectDescription);
		}
	}
}

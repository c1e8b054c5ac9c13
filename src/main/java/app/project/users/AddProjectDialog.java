/*
 * Adds a project to the server, either created empty or imported from a project file, together
 * with the users assigned to it. The constructor builds a "Project file" row holding two radio
 * buttons, a path field and a browse button, and then fills the inherited user list from the
 * server. createProjectUsersPanel runs a fixed chain of checks and only then calls
 * createUsersPanel, which sends a ProjectStruct to the server. A null server result starts a
 * reconnect through serverCallback. The generated project id can be read afterwards through
 * createAddRemovePanel.
 */
package app.project.users;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.solsatia.ProjectActions;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ServerResult;
import app.checkin.serial.UserInfo;
import app.checkout.ProjectHost;
import app.checkout.ReconnectCallback;
import app.checkout.ReconnectController;
import app.connector2.VcsConnection;
import app.layout.LayoutUtils;
import app.util.IdGenerator;

public class AddProjectDialog extends ProjectUsersDialog
{
	String pendingNote = null;
	/**
	 * While false, createAddRemoveButtons overwrites the directory field with the trimmed project
	 * name.
	 */
	boolean directoryEdited = false;

	/** Mirrors the project name into the directory field until the user edits the directory. */
	final void createAddRemoveButtons()
	{
		if (!directoryEdited) {
			descriptionField.setText(nameField.getText().trim());
		}
	}

	public AddProjectDialog(VcsConnection server, ProjectHost context)
	{
		super(server, context);

		// The 140-pixel preferred width is shared by the name, directory, comment and project file
		// labels, so their fields line up in one column.
		nameLabel.setPreferredSize(new java.awt.Dimension(140, 10));
		descriptionLabel.setPreferredSize(new java.awt.Dimension(140, 10));
		descriptionLabel.setText("Relative project directory: ");
		setCommentLabelSize(new java.awt.Dimension(140, 10));
	
		// A document listener fires on every insertion and removal in the name field, not only
		// when editing ends.
		nameField.getDocument().addDocumentListener(
			new TextChangeListener(this));
		descriptionField.addFocusListener(
			new FocusHandler(this));

		setDialogTitle("Add Project");
		// The connection is stored in project before ProjectActions.listEntries reads from it
		// below.
		project = server;
		// createProjectFilePanel creates importRadio, browseButton and projectFileField, which
		// createListsPanel reads next; calling createListsPanel before it would hit null fields.
		headerPanel.add(createProjectFilePanel());
		// This runs while neither radio is selected, so importFile is false and the path field and
		// browse button start out disabled.
		createListsPanel();
		
		createRadio.setSelected(true);
		setStatus(
			"Please specify project information and assign users to the project.",
			java.awt.Color.BLUE);

		// A null list leaves users unchanged; otherwise every returned entry is appended in the
		// order the server gave.
		UserInfo[] permissions = ProjectActions.listEntries(project);
		if (permissions != null) {
			for (int k = 0, count = permissions.length; k < count;  k++) {
				users.add(permissions[k]);
			}
		}
	}

	/**
	 * Both radio buttons are created while the header is built in the constructor, so they are
	 * null before that.
	 */
	private javax.swing.JRadioButton createRadio = null;
	private javax.swing.JRadioButton importRadio = null;

	private java.awt.Component createProjectFilePanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.BorderLayout());

		JLabel label = new JLabel("Project file: ", SwingConstants.LEFT);
		label.setPreferredSize(new java.awt.Dimension(140, 10));
	
		panel.add("Center", initLayout());
		panel.add("West", label);
	
		panel.setMaximumSize(new java.awt.Dimension(2000, 26));
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 0, 2, 0));
		return panel;
	}

	private java.awt.Component initLayout()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.BorderLayout());
	
		createRadio = new JRadioButton("Create new project");
		createRadio.setMnemonic('e');
		panel.add("West", createRadio);
		panel.add("Center", createMainPanel());
	
		// The group makes the two radios mutually exclusive. importRadio is created inside
		// createMainPanel, so the group must be filled after that call, or importRadio would still
		// be null.
		javax.swing.ButtonGroup g = new javax.swing.ButtonGroup();
		g.add(createRadio);
		g.add(importRadio);

		return panel;
	}

	private java.awt.Component createMainPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.BorderLayout());
	
		importRadio = new JRadioButton("Import existing project");
		importRadio.setMnemonic('i');
	
		importRadio.addItemListener(new ItemChangeListener(this));
	
		projectFileField = new JTextField();
	
		browseButton = new JButton("...");
		browseButton.addActionListener(new CommitActionListener(this));
		browseButton.setPreferredSize(new java.awt.Dimension(30, 10));
	
		panel.add("West", importRadio);
		panel.add("Center", projectFileField);
		panel.add("East", LayoutUtils.wrapWithBorder(browseButton, 0, 4, 0, 0));
	
		return panel;
	}

	final void createStatusBar()
	{
		// Opens a chooser limited to the project file filter, starting in the path taken from
		// Settings; a null file leaves the field unchanged.
		java.io.File file =
			app.dialog5.FileDialogs.showFileDialog(
				javax.swing.SwingUtilities.getRoot(this),
				app.config.Settings.getInstance().getPath(),
				0,
				new javax.swing.filechooser.FileFilter[]
				{
					new app.dialog5.ProjectFileFilter()
				                                                        },
				0);
	
		if (file != null)
		{
			String path = null;
	
			try
			{
				// The canonical form resolves links and relative parts. If that throws, the
				// absolute path is used instead, so the field is always filled once a file is
				// chosen.
				path = file.getCanonicalPath();
			}
			catch (Throwable t)
			{
				path = file.getAbsolutePath();
			}
	
			projectFileField.setText(path);
		}
	}

	private Runnable refreshTask = new SelectAllRunnable(this);

	/**
	 * Enables the path field and browse button only in import mode, and moves focus to the path
	 * with its text selected so it can be retyped at once.
	 */
	final void createListsPanel()
	{
		boolean importFile = importRadio.isSelected();
	
		browseButton.setEnabled(importFile);
		projectFileField.setEnabled(importFile);
	
		if (importFile)
		{
			projectFileField.selectAll();
			projectFileField.requestFocus();
		}
	}

	javax.swing.JTextField projectFileField = null;

	private JButton browseButton = null;

	/**
	 * Passed to ReconnectController when the server gives no result, so that a dropped connection
	 * can be restored.
	 */
	private ReconnectCallback serverCallback = new ProjectSelectionHandler(this);

	@Override
	protected void onOk()
	{
		// The status is set now and the work is queued with invokeLater, so it runs after the
		// current event finishes and the label can repaint first.
		setStatus("Importing project, please wait...", java.awt.Color.BLUE);
		javax.swing.SwingUtilities.invokeLater(new RefreshRunnable(this));
	}

	final void createProjectUsersPanel()
	{
		// The checks run in order and stop at the first failure, each focusing the field to
		// correct: empty name, empty directory, invalid import file, no assigned users, then the
		// inherited read-permission check.
		if (nameField.getText().trim().length() == 0)
		{
			nameField.selectAll();
			nameField.requestFocus();
			setStatus("Please specify project name.", java.awt.Color.RED);
		}
		else if (descriptionField.getText().trim().length() == 0)
		{
			descriptionField.selectAll();
			descriptionField.requestFocus();
			setStatus("Please select project directory.", java.awt.Color.RED);
		}
		else if (createUserListPanel())
		{
			if (projectUsers.getUserCount() == 0)
			{
				setStatus(
					"No user is assigned to the project.",
					java.awt.Color.RED);
				usersTable.requestFocus();
			}
			else if (hasReadProjectPermission())
			{
				createUsersPanel();
			}
		}
	}

	final void createUsersPanel()
	{
		// Name and directory are trimmed. IdGenerator supplies a new id on every call, so a retry
		// after an error sends a different id.
		ProjectStruct pi = new ProjectStruct();
	
		pi.setName(nameField.getText().trim());
		pi.setDescription(getComment());
	
		String pid = IdGenerator.generateId();
		
		pi.setId(pid);
	
		String relativeProjDir = descriptionField.getText().trim();
		
		pi.setRelativeProjDir(relativeProjDir);
			
		// Stored before the server call, so createAddRemovePanel returns the id even when creation
		// fails.
		projectId = pi.getId();
	
		pi.setUsers(projectUsers.getUsers());
	
		ServerResult result = null;
	
		// If neither radio is selected, result stays null and is handled like a lost connection
		// below.
		if (createRadio.isSelected())
		{
			result = ProjectActions.getItemByKey(project, pi);
		}
		else if (importRadio.isSelected())
		{
			result =
				ProjectActions.getItemToFile(
					project, pi, new java.io.File(
						projectFileField.getText().trim()));
		}
	
		if (result != null)
		{
			if (result.isSuccess())
			{
				// Result code 0 is set before closing; the cancel paths in this package use 2.
				setResult(0);
				setStatus(
					"Project \"" + pi.getName() + "\" is added",
					java.awt.Color.BLUE);
				closeDialog();
			}
			else
			{
				String message = result.getErrorMessage();
	
				if (message != null)
				{
					setStatus(message, java.awt.Color.RED);
	
					// Server messages are matched by their text to choose which field gets focus.
					// For example, Project directory "docs" already exists. selects the directory
					// field, while any other message ending in " already exists." selects the name
					// field. All other messages are only shown.
					if (message.endsWith("\" already exists."))
					{
						if (message.startsWith("Project directory \""))
						{
							descriptionField.selectAll();
							descriptionField.requestFocus();
						}
						else
						{
							nameField.selectAll();
							nameField.requestFocus();
						}
					}
				}
				else
				{
					setStatus("Failed to create project.", java.awt.Color.RED);
				}
			}
		}
		else
		{
			// A null result is treated as a lost connection: the controller is rooted at the
			// dialog's window and uses service and serverCallback.
			new ReconnectController(
				javax.swing.SwingUtilities.getRoot(this), service,
				serverCallback).reconnect();
		}
	}

	private boolean createUserListPanel()
	{
		boolean result = false;
	
		// Create mode needs no file, so it always passes.
		if (createRadio.isSelected())
		{
			result = true;
		}
		else
		{
			String path = projectFileField.getText().trim();
	
			if (path.length() == 0)
			{
				setStatus("Please select project to import.", java.awt.Color.RED);
				projectFileField.requestFocus();
				projectFileField.selectAll();
			}
			else
			{
				java.io.File file = new java.io.File(path);
	
				// A missing path and a path that names a directory both fall through to the
				// not-a-valid-project-file message.
				if (file.exists() && file.isFile())
				{
					if (!file.canRead())
					{
						StringBuffer buf = new StringBuffer("\"");
	
						buf.append(path);
						buf.append("\" cannot be read.");
						setStatus(buf.toString(), java.awt.Color.RED);
						projectFileField.requestFocus();
						projectFileField.selectAll();
					}
					else
					{
						// compareTo is lexicographic on the whole text returned by readText. Text
						// that sorts after the constant is refused, while equal text, text that
						// sorts before it, or a null read is accepted.
						String ver = model.support.FileHelper.readText(file);
	
						// Refuse project files written by a newer server build
						if ((ver != null) && ("20170510".compareTo(ver)
								< 0))
						{
							setStatus(
								"Cannot import this project because its version is newer than the version of teamwork server that you are using.",
								java.awt.Color.RED);
						}
						else
						{
							result = true;
						}
					}
				}
				else
				{
					StringBuffer buf = new StringBuffer("\"");
	
					buf.append(path);
					buf.append("\" is not a valid project file.");
					setStatus(buf.toString(), java.awt.Color.RED);
					projectFileField.requestFocus();
					projectFileField.selectAll();
				}
			}
		}
	
		return result;
	}

	/**
	 * Null until createUsersPanel runs; after that it holds the id generated on the last attempt.
	 */
	private java.lang.String projectId = null;

	public java.lang.String createAddRemovePanel()
	{
		return projectId;
	}
}

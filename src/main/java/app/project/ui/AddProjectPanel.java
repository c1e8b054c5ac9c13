/*
 * Adds a project on the server, either created new or imported from a local project file, with
 * users assigned through the inherited users tables. While the user has not edited the directory
 * field, typing a name copies it into that field; DocumentChangeListener and FocusHandler maintain
 * this through textEdited and savedText. OK shows a status message and queues SubmitTask, which
 * runs submit. submit validates the form, then createProject builds a ProjectStruct and calls
 * ProjectActions according to the selected radio button. A null server result starts a reconnect
 * whose callback swaps the connection and calls createProject again; success records the id,
 * notifies the listener, resets the form and closes.
 */
package app.project.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.solsatia.ProjectActions;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ServerResult;
import app.checkin.serial.UserInfo;
import app.checkout.ProjectHost;
import app.checkout.ReconnectCallback;
import app.checkout.ReconnectController;
import app.connector2.VcsConnection;
import app.project.users.ProjectUsersDialog;
import app.layout.LayoutUtils;
import app.dialog5.ProjectFileFilter;
import app.util.IdGenerator;

public class AddProjectPanel extends ProjectUsersDialog {

	/**
	 * Directory text captured when the directory field gains focus while still unedited;
	 * FocusHandler compares the text against it on focus loss.
	 */
	String savedText = null;

	/**
	 * Once FocusHandler sets this to true, syncDescription stops overwriting the directory field.
	 */
	boolean textEdited = false;

	/**
	 * Optional; it runs after a successful creation, before the form is reset and closed, and null
	 * means nobody is notified.
	 */
	private Runnable completionListener;

	/**
	 * Copies the trimmed name into the directory field, so a name of "  Demo " gives the directory
	 * "Demo".
	 */
	final void syncDescription() {
		if (!textEdited) {
			descriptionField.setText(nameField.getText().trim());
		}
	}

	public AddProjectPanel(final VcsConnection conn, final ProjectHost host) {
		super(conn, host);
		nameLabel.setPreferredSize(new Dimension(140, 10));
		descriptionLabel.setPreferredSize(new Dimension(140, 10));
		descriptionLabel.setText("Relative project directory: ");
		setCommentLabelSize(new Dimension(140, 10));

		// Both insertions and removals in the name field call syncDescription.
		nameField.getDocument().addDocumentListener(
				new DocumentChangeListener(this));

		descriptionField.addFocusListener(new FocusHandler(this));

		setTitle("Add Project");
		project = conn;
		// This must run before updateImportFields, because createProjectFilePanel creates the
		// radio buttons, the path field and the browse button that it reads.
		headerPanel.add(createProjectFilePanel());
		updateImportFields();
		createRadio.setSelected(true);
		setStatus(
				"Please specify project information and assign users to the project.",
				Color.BLUE);
		createRadio.setText("Add Project");
		okButton.setText("Add Project");
		cancelButton.setVisible(false);
		this.setBorder(BorderFactory.createTitledBorder("New Project"));
		// Loads the available users and leaves the assigned list empty.
		refreshProjects();
	}

	private JRadioButton createRadio = null;

	private JRadioButton importRadio = null;

	private Component createProjectFilePanel() {
		JPanel pan = new JPanel();
		pan.setLayout(new BorderLayout());
		JLabel lbl = new JLabel("Project file: ", SwingConstants.LEFT);
		lbl.setPreferredSize(new Dimension(140, 10));
		pan.add(BorderLayout.CENTER, createRadioPanel());
		pan.add(BorderLayout.WEST, lbl);
		pan.setMaximumSize(new Dimension(2000, 26));
		pan.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		return pan;
	}

	private Component createRadioPanel() {
		JPanel finalPanel = new JPanel();
		finalPanel.setLayout(new BorderLayout());
		createRadio = new JRadioButton("Create new project");
		createRadio.setMnemonic('e');
		finalPanel.add(BorderLayout.WEST, createRadio);

		// importRadio is created inside createImportPanel, so that call has to come before it is
		// added to the ButtonGroup.
		finalPanel.add(BorderLayout.CENTER, createImportPanel());
		ButtonGroup group = new ButtonGroup();
		group.add(createRadio);
		group.add(importRadio);
		return finalPanel;
	}

	private Component createImportPanel() {
		JPanel finalPanel = new JPanel();
		finalPanel.setLayout(new BorderLayout());
		importRadio = new JRadioButton("Import existing project");
		importRadio.setMnemonic('i');

		// Only importRadio has a listener, but because both buttons share a group, every switch
		// between modes changes its state and updates the fields.
		importRadio.addItemListener(new ItemChangeListener(this));
		pathField = new JTextField();
		browseButton = new JButton("...");
		browseButton.addActionListener(new BrowseButtonListener(this));
		browseButton.setPreferredSize(new Dimension(30, 10));

		finalPanel.add(BorderLayout.WEST, importRadio);
		finalPanel.add(BorderLayout.CENTER, pathField);
		finalPanel.add(BorderLayout.EAST, LayoutUtils.withInsets(
				browseButton, 0, 4, 0, 0));
		return finalPanel;
	}

	public void setCompletionListener(Runnable listener) {
		completionListener = listener;
	}

	/**
	 * This method is called when the Browse button is pressed to select a
	 * project file.
	 */
	final void browseForProjectFile() {

		// The current path text seeds the chooser's selection.
		File fileToSelect = new File(pathField.getText().trim());
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setSelectedFile(fileToSelect);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileFilter(new ProjectFileFilter());

		if (fileChooser.showOpenDialog(SwingUtilities.getRoot(this)) == JFileChooser.APPROVE_OPTION) {
			File projectFileSelected = fileChooser.getSelectedFile();
			String selectedProjectFilePath = null;
			// The canonical path is preferred; any failure falls back to the absolute path.
			try {
				selectedProjectFilePath = projectFileSelected
						.getCanonicalPath();
			}
			catch (Throwable e) {
				selectedProjectFilePath = projectFileSelected
						.getAbsolutePath();

			}

			pathField.setText(selectedProjectFilePath);

		}

	}

	/**
	 * Update the enable and focus status of the project file fields depending
	 * on the selected mode.
	 */
	final void updateImportFields() {

		boolean selected = importRadio.isSelected();
		browseButton.setEnabled(selected);
		pathField.setEnabled(selected);

		// Focus moves to the path only when import mode is being enabled.
		if (selected) {
			pathField.selectAll();
			pathField.requestFocus();
		}
	}

	private JTextField pathField = null;

	private JButton browseButton = null;

	/**
	 * The same callback serves every reconnect: it installs the new connection and calls
	 * createProject again.
	 */
	private ReconnectCallback projectCallback = new ProjectCallbackImpl(this);



	/**
	 * Shows a progress message and validates and submits the project later on
	 * the event thread.
	 */
	@Override
	protected void onOk() {

		setStatus("Importing project, please wait...", Color.BLUE);
		// Running submit as a later event-thread task lets the status message repaint before the
		// server call.
		SwingUtilities.invokeLater(new SubmitTask(this));

	}

	final void submit() {

		// The checks run in order: name, directory, import file, assigned users, then permission.
		// The first one that fails sets a red status and focus, and nothing is submitted.
		if (nameField.getText().trim().length() == 0) {
			nameField.selectAll();
			nameField.requestFocus();
			setStatus("Please specify project name.", Color.RED);
		}
		else if (descriptionField.getText().trim().length() == 0) {
			descriptionField.selectAll();
			descriptionField.requestFocus();
			setStatus("Please select project directory.", Color.RED);
		}
		else if (validateImport()) {
			// A count of zero from getProjectCount means no users are assigned, and the project is
			// refused.
			if (projectUsers.getProjectCount() == 0) {
				setStatus("No user is assigned to the project.", Color.RED);
				usersTable.requestFocus();
			}
			else {
				if (hasReadProjectPermission()) {
					createProject();
				}
			}
		}
	}

	final void createProject() {

		ProjectStruct pd = new ProjectStruct();
		pd.setName(nameField.getText().trim());
		pd.setDescription(getComment());
		// A new id is generated on each call, including a retry after a reconnect.
		pd.setId(IdGenerator.generate());
		pd.setRelativeProjDir(descriptionField.getText().trim());

		// Cleared before the server call and recorded only once creation succeeds, so
		// getCreatedProject never returns the id of a project that was not created.
		createdProject = null;

		pd.setUsers(projectUsers.getProjects());
		ServerResult result = null;
		// Create mode calls getItemByKey. Import mode calls getItemToFile with the chosen project
		// file.
		if (createRadio.isSelected()) {
			result = ProjectActions.getItemByKey(project, pd);
		}
		else if (importRadio.isSelected()) {
			result = ProjectActions.getItemToFile(project, pd,
					new File(pathField.getText().trim()));
		}
		if (result != null) {
			if (result.isSuccess()) {
				// The id is recorded before the listener runs, so the listener can read
				// getCreatedProject.
				createdProject = pd.getId();
				setResult(JOptionPane.OK_OPTION);
				setStatus("Project \"" + pd.getName() + "\" is added",
						Color.BLUE);
				if (completionListener != null)
					completionListener.run();

				// An Exception while resetting the form is ignored so that close is still reached.
				try {
					nameField.setText("");
					descriptionField.setText("");
					setComment("", true, descriptionField.getBackground());
					createRadio.setSelected(true);
					refreshProjects();
				}
				catch (Exception ex) {
				}
				close();
			}
			else { // server error has occurred
				String msg = result.getErrorMessage();
				if (msg != null) {
					setStatus(msg, Color.RED);
					// For example, 'Project directory "x" already exists.' focuses the directory
					// field, and any other message ending in '" already exists.' focuses the name
					// field.
					if (msg.endsWith("\" already exists.")) {
						if (msg.startsWith("Project directory \"")) {
							// directory exists. Focus directory Text Box.
							descriptionField.selectAll();
							descriptionField.requestFocus();
						}
						else {
							// project exists. focus name field
							nameField.selectAll();
							nameField.requestFocus();
						}
					}

				}
				else {
					setStatus("Failed to create project.", Color.RED);
				}
			}
		}
		else {
			// A null result is treated as a lost connection. After a successful reconnect,
			// ProjectCallbackImpl repeats createProject; cancelling the reconnect leaves the form
			// unchanged.
			new ReconnectController(SwingUtilities.getRoot(this),
					service, projectCallback).reconnect();
		}
	}

	/**
	 * Checks that a readable project file is selected when importing.
	 */
	private boolean validateImport() {

		// Create mode always passes. Import mode needs a non-empty path that names an existing,
		// readable regular file, and otherwise sets a red status and focuses the path.
		boolean result = false;
		if (createRadio.isSelected()) {
			result = true;
		}
		else {
			String newLocation = pathField.getText().trim();
			if (newLocation.length() == 0) {
				setStatus("Please select project to import.", Color.RED);
				pathField.requestFocus();
				pathField.selectAll();
			}
			else {
				File newFile = new File(newLocation);
				if (!newFile.exists() || !newFile.isFile()) {
					StringBuffer sb = new StringBuffer("\"");
					sb.append(newLocation);
					sb.append("\" is not a valid project file.");
					setStatus(sb.toString(), Color.RED);
					pathField.requestFocus();
					pathField.selectAll();
				}
				else if (!newFile.canRead()) {
					StringBuffer sb = new StringBuffer("\"");
					sb.append(newLocation);
					sb.append("\" cannot be read.");
					setStatus(sb.toString(), Color.RED);
					pathField.requestFocus();
					pathField.selectAll();
				}
				else {
					result = true;
				}
			}
		}
		return result;
	}

	private String createdProject = null;

	/**
	 * Return the id of the created project.
	 * 
	 * @return String The created project id or null.
	 */
	public String getCreatedProject() {
		return createdProject;
	}

	/**
	 * Reloads the available users and clears the users assigned to the
	 * project.
	 */
	public void refreshProjects() {
		// Both lists are cleared first, so a null user list from the server leaves both empty;
		// updateUI then redraws both tables.
		users.clear();
		projectUsers.clearProjects();
		UserInfo[] userList = ProjectActions.listEntries(project);
		if (userList != null) {

			for (int i = 0, limit = userList.length; i < limit; i++) {
				users.add(userList[i]);
			}
		}
		usersTable.updateUI();
		projectUsersTable.updateUI();
	}
}

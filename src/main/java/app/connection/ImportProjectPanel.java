/*
 * Imports a project into a repository, either through this dialog or through the static runImport,
 * which shows no dialog. The dialog swaps its main panel between the import form (the
 * NewProjectPanel helper) and a members panel. It records which view is shown in state and shows
 * or hides the add-member, back and import buttons to match. Both paths meet in importProject,
 * which validates the input, resolves the project source through ImportHooks, fills a
 * ProjectSettings, checks disk space, runs the import and hands a successful result to the hooks.
 * Its finally block deletes a temporary source file, or warns when the project file sits under the
 * system temporary directory.
 */
package app.connection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.sync2.TeamworkManager;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectSettings;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.model8.ModuleChange;
import app.model8.ChangeItem;
import app.project.Project2;
import app.revision.RevisionRowData;
import app.dependents.ExplorerEvents;
import teamwork.ui.ProgressListener;
import teamwork.ui.TeamworkActionService;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.dialog.Dialogs;
import app.util.Logger;
import app.util.UiScale;
import app.settings2.NicknameIndexStore;
import app.diagram7.ProjectNicknameRecord;
import app.files.ProjectFileId;
import app.status.ProjectStatusCheck;
import app.ui3.DiskSpaceUtil;
import app.ui3.SpaceRequest;
import app.ui3.SpaceCheckResult;
import app.ui3.SpaceStatus;
import app.ui3.QuotaCheckResult;
import app.format.panel.ButtonBar;

public class ImportProjectPanel extends BaseDialog {
	
	// dialog buttons
	protected final JButton getAddMemberButton() {
		return addMemberButton;
	}
	protected final NewProjectPanel getImportHelper() {
		return importHelper;
	}

	// import context
	TeamworkManager context;
	/**
	 * The project open in the manager's session, set in setArguments. importProject may save it to
	 * a temporary file or check where its file lies.
	 */
	private Project2 project;
	private ModuleChange source;
	RepositoryConnection settings;
	
	// import panel definition
	// result      : dialog return object
	// buttonPanel : dialog buttons panel
	// mainPanel   : main panel in dialog
	// importHelper : import project view
	// memberPanel    : add project members view
	// addMemberButton : proceeds to member view
	// backButton      : returns back to import view
	// importButton    : proceeds to import operation
	private ChangeItem importResult;
	private JPanel mainPanel;
	private JPanel buttonPanel;
	/**
	 * Created once in the constructor and kept for the dialog's life. Both views and the
	 * add-member listener read the form through it.
	 */
	final NewProjectPanel importHelper;
	private MembersPanel memberPanel;
	private JButton addMemberButton;
	private JButton backButton;
	private JButton importButton;
	
	/**
	 * The constructor hands session, parent and settings to the superclass as an argument array,
	 * and setArguments unpacks that array in the same order.
	 */
	public ImportProjectPanel(TeamworkManager session, ModuleChange parent, RepositoryConnection settings) {
		super("", "", new DialogButton[] {OK_BUTTON, CANCEL_BUTTON}, new Object[] {session, parent,settings});
		if (parent != null) {
			// get translated title
			ServerInfo info = (ServerInfo)parent.getModule();
			// The title depends on the server mode of the parent's module. With a null parent, the
			// empty title given to the superclass stays.
			switch (info.getMode()) {
			case VPository:
				setTitle(LanguageManager.getInstance().translate("Import Project to VPository"));
				break;
			case Standalone:
			case WebServer:
				setTitle(LanguageManager.getInstance().translate("Import Project to Teamwork Server"));
				break;
			default:
				setTitle(LanguageManager.getInstance().translate("Import Project to Repository"));
				break;
			}
		}
		
		// The helper must exist before showImportView puts its panel into the main panel.
		importHelper = createHelper(this);
		// buttons are created here
		setOkButtonText("Import", 'o');
		// importButton must be set before showImportView toggles its visibility. Focusing is
		// queued with invokeLater, so it runs after construction has finished.
		importButton = getOkButton();
		// create default panel
		showImportView();
		// set initial focus
		SwingUtilities.invokeLater(new FocusNameTask(this));
	}
	
	/**
	 * Subclasses can override this factory. It runs from this constructor, before any subclass
	 * field initialisers have run.
	 */
	protected NewProjectPanel createHelper(ImportProjectPanel parent) {
		return new NewProjectPanel(parent, false);
	}
	
	/**
	 * The argument array is read in the order the constructor builds it: manager, module change,
	 * connection.
	 */
	@Override
	protected void setArguments(Object[] args) {
		context  = (TeamworkManager)args[0];
		source   = (ModuleChange)args[1];
		settings = (RepositoryConnection)args[2];
		project  = context.getSession().getProject();
	}

	protected final TeamworkManager getContext() {
		return context;
	}
	
	Project2 getProject() {
		return project;
	}

	ModuleChange getSource() {
		return source;
	}

	RepositoryConnection getSettings() {
		return settings;
	}
	
	public Component getEmptyPanel() { 
		return null; 
	}
	
	/**
	 * mainPanel uses BorderLayout so each view fills its centre. Both show methods need this panel
	 * to exist.
	 */
	@Override
	public Component createPanel() {
		// create main panel 
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		return mainPanel;
	}
	
	/** The add-member and back buttons, at the left of the dialog's own buttons. */
	@Override
	protected Component getButtonLeftPanel() {
		return buildButtons();
	}

	/**
	 * The add-member button sits at the east edge and the back button at the west edge. The back
	 * button starts hidden because the dialog opens on the import view.
	 */
	protected Component buildButtons() {
		// create panel buttons are to be added
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		
		// "Add Member" button
		addMemberButton = new JButton();
		addMemberButton.setText(LanguageManager.getInstance().translate("Add Project Member >"));
		addMemberButton.setMnemonic('U');
		addMemberButton.addActionListener(new AddMemberListener(this));
		buttonPanel.add(addMemberButton, BorderLayout.EAST);

		// "Back" button
		backButton = new JButton();
		backButton.setText(LanguageManager.getInstance().translate("< Back"));
		backButton.setMnemonic('B');
		backButton.addActionListener(new BackListener(this));
		backButton.setVisible(false);
		ButtonBar bar = new ButtonBar();
		bar.add(backButton);
		bar.setAlignment(ButtonBar.LEFT);
		buttonPanel.add(backButton, BorderLayout.WEST);
		
		return buttonPanel;
	}
	
	/**
	 * Replaces whatever view is shown with the import form and sets that form up again. It shows
	 * the add-member and import buttons and hides the back button.
	 */
	final void showImportView() {
		// remove old view
		mainPanel.removeAll();
		
		// assign main view
		mainPanel.add(importHelper.getPanel(), BorderLayout.CENTER);
		importHelper.setupImportDialog();

		// setup import element visuals
		addMemberButton.setVisible(true);
		backButton.setVisible(false);
		importButton.setVisible(true);
		mainPanel.repaint();
		
		// register current state
		state = STATE_IMPORT;
	}
	/**
	 * Records which view is shown: 0 before any view, 1 for the import form, 2 for members.
	 * ImportCallbacks compares this value with 1 directly.
	 */
	int state = STATE_NONE;
	private static final int STATE_NONE   = 0;
	private static final int STATE_IMPORT = 1;
	private static final int STATE_ADD_MEMBER = 2;
	

	/**
	 * The members panel is built on first use and the same object is shown each time after that.
	 * Hiding the import button here means OK does nothing in this view.
	 */
	final void showAddMemberView() {
		if (memberPanel == null) {
			memberPanel = createMemberPanel();
		}
		
		// remove old view
		mainPanel.removeAll();
		
		// assign main view
		mainPanel.add(memberPanel.asComponent(), BorderLayout.CENTER);
		memberPanel.updateTitles();
		
		// setup member element visuals
		addMemberButton.setVisible(false);
		backButton.setVisible(true);
		importButton.setVisible(false);
		mainPanel.repaint();
		
		// register current state
		state = STATE_ADD_MEMBER;
	}

	/**
	 * Called by showAddMemberView or startImport, whichever needs the panel first.
	 */
	protected MembersPanel createMemberPanel() {
		return new MembersPanel(this);
	}
	
	/**
	 * Keeps the main panel's preferred width, takes the height from the shown view and packs the
	 * dialog. For example, a 600x300 panel holding a view that wants 450 becomes 600x450. With no
	 * view shown, nothing changes.
	 */
	public void resizePanel() {
		if (mainPanel.getComponentCount() > 0) {
			Component component = mainPanel.getComponent(0);
			Dimension importSize = mainPanel.getPreferredSize();
			mainPanel.setPreferredSize(new Dimension(importSize.width, component.getPreferredSize().height));
			pack();
		}
	}

	/**
	 * OK starts an import only while the import button is visible, that is, on the import view.
	 */
	@Override
	protected void onOk() {
		if (importButton.isVisible())
			startImport();
	}

	/**
	 * Runs importProject with callbacks and hooks bound to this dialog. The result is kept for
	 * getImportResult and is null when validation or the space check stopped the import.
	 */
	@Override
	protected void startImport() {
		ProgressListener    mainCall  = new ImportCallbacks(this);
		DoneCallback finishCall = new ImportCompletionCallback(this);
		ProjectForm  projInfo  = importHelper.getFormView();
		// Creates the members panel here if the user never opened the members view, so a member
		// context always exists.
		if (memberPanel == null) memberPanel = createMemberPanel();
		MembersContext       memberInfo = memberPanel.createContext();
		ImportHooks  finisher   = createHooks();
		importResult = importProject(this,project,mainCall,finishCall,finisher,projInfo,memberInfo,context,settings);
	}

	/**
	 * Imports without the dialog. The project is reset, members are loaded into an ImportSession,
	 * and importProject runs with no-op callbacks and static hooks. The method returns true only
	 * for a non-null, successful result.
	 */
	public static boolean runImport(Component window, Project2 project, String projectName, TeamworkManager context,RepositoryConnection settings) {
		project.reset();

		ProgressListener    noCallb = new NoOpCallbacks();
		DoneCallback  doneCb = new NoOpDoneCallback();
		ProjectForm  projInfo = new ImportProjectSettings(projectName, project);
		// ImportSession starts invalid, so importProject returns null at once unless
		// setValid(true) has been called on it by then.
		MembersContext       sett     = new ImportSession(context,settings);
		ImportHooks  finisher = new StaticImportHooks();
		MembersPanel.loadMembers(window, sett);
		
		
		ChangeItem    ret      = importProject(window, project, noCallb, doneCb, finisher, projInfo, sett, context,settings);
		return ((ret != null) ? ret.isSuccessful() : false);
	}
	
	public ImportHooks createHooks() {
		return new InstanceImportHooks(this);
	}
	
	/**
	 * Returns null when members are invalid, validation fails, a type-0 source can't be resolved,
	 * disk space has already run out, or the import returns nothing. A non-null result can still
	 * be unsuccessful.
	 */
	private static ChangeItem importProject(
			Component window,
			Project2 project,
			ProgressListener mainCall,
			DoneCallback finishCall,
			ImportHooks finisher,
			ProjectForm projInfo,
			MembersContext memberInfo,
			TeamworkManager context,
			RepositoryConnection sett
		) {
			// An invalid member context stops the import before the form itself is validated.
			ProjectSettings conn = new ProjectSettings();
			
			// check input data
			if (!memberInfo.isValid()) return null;
			if ((NewProjectPanel.validateNewProject(window,
												  projInfo,
												  sett,
												  context)) &&
				(MembersPanel.checkAssignments(window, memberInfo))) {
				// stays enabled unless the status check of a versioned project fails on database type 4
				boolean   addReq = true;
				boolean isVersioned;
				
				// Projects that are not persisted skip the status check entirely, and isVersioned
				// is read only inside this branch.
				if (project.isPersisted()) {
					isVersioned = RevisionRowData.isVersioned(project);
					if (isVersioned) {
						ProjectStatusCheck posSts = ProjectStatusCheck.check(context, project, window);
						if (!posSts.isAllowed()) {
							if (4 == project.getDatabase().getType())
								addReq = false;
						}
					}
				} 
					// fill in fields
					conn.setConnection(sett);
					String projName = projInfo.getProjectName();
					conn.setName(projName);
					conn.setTitle(projName);
					conn.setDescription(projInfo.getDescription());
					conn.setDescriptionDetail(projInfo.getDescriptionDetail());
					ImportedFile tmpFile;
					// resolve source
					tmpFile = finisher.resolveSource(conn, projInfo.getProjectType(), project, projInfo, context);
					// Only type 0 aborts without a source. With the default hooks, type 1 also
					// resolves to null but still runs, with no import file.
					if ((tmpFile == null) && (projInfo.getProjectType() == 0)) return null;
	
					conn.setEnabled(addReq);
					// set other parameters
					// stays true unless the import itself reports a failure
					boolean successful = true;
					ChangeItem plOp;
					try {
						conn.setAuthor(projInfo.getAuthor());
						conn.setDataType(projInfo.getDataTypeSet());
						conn.setReadOnly(projInfo.isSelriTiaEnabled());
						conn.setLocked(projInfo.isTasifierEnabled());
						conn.setHidden(projInfo.isUeXcelerEnabled());
	
						// The three member arrays are stored as views, folders and items, and the
						// space check below reads them back.
						conn.setViews(memberInfo.getUserPermissions());
						conn.setFolders(memberInfo.getMemberPermissions());
						conn.setItems(memberInfo.getGroupPermissions());
	
						// Import: check free disk space before making changes
						TeamworkManager session = context;
						File importFile = (tmpFile != null) ? tmpFile.file : null;
						{
							int viewCount  = 0;
							int memberCount = 0;
							int  groupCount   = 0;
							ProjectAccess[] vs = conn.getViews();
							FolderInfo[] ms = conn.getFolders();
							PermissionSet[] gs = conn.getItems();
							viewCount += (vs == null) ? 0 : vs.length;
							memberCount  += (ms == null) ? 0 : ms.length;
							groupCount     += (gs == null) ? 0 : gs.length;
							// Null arrays count as zero. For example, 3 views, no folders and 2
							// items give a request for 3, 0 and 2, along with the source file,
							// which is null when none was resolved.
							SpaceRequest req = new SpaceRequest(importFile, viewCount, memberCount, groupCount);
							SpaceCheckResult spaceRes = DiskSpaceUtil.checkFreeSpace(context, req);
							// A disk that is already full stops the import before anything is
							// sent. This return still runs the finally block with successful true,
							// so a temporary source file is deleted.
							if (spaceRes.status == SpaceStatus.AlreadyNoSpace) {
								app.ui3.WarningContent buildAlreadyNoSpaceMessage = DiskSpaceUtil.buildAlreadyNoSpaceMessage(spaceRes,session);
								DiskSpaceUtil.showWarningDialog(buildAlreadyNoSpaceMessage, window, 0, session);
								return null;
							}
							plOp = TeamworkActionService.runImport(conn, window, context, mainCall);
							if ((plOp != null) && (plOp.isSuccessful())) {
								QuotaCheckResult spaceResLow = DiskSpaceUtil.evaluateLowSpace(context, req);
								if (!spaceResLow.warn) {
									DiskSpaceUtil.showWarningDialog(DiskSpaceUtil.buildLowSpaceMessage(spaceResLow, context), window, 1, context);
								}
								// The imported project is opened afterwards only for an import of
								// the open project (type 0) with a known entry path.
								if ((projInfo.getProjectType() == 0) &&
									(plOp.getEntry().getPath() != null)) {
									// open newly imported project
									context.getSession().openProject(plOp.getEntry().getPath());
								}
								// Result handling goes through the hooks, and the default handling
								// calls finishCall.onDone. A failed import skips this step, so the
								// done callback is not called.
								finisher.onImportResult(window, plOp, finishCall, projInfo, context);
							} else {
								successful = false;
							}
						}

					} finally {
						boolean checkTempLocation;
						// Cleanup depends on whether the source was a temporary copy made for this
						// import.
						if ((tmpFile != null) && (tmpFile.file != null)
								&& (tmpFile.temporary)) {
							if (successful) {
								File temp = tmpFile.file;
								// delete the temporary project file
								temp.delete();
								// The companion file has the same base name with the last four
								// characters dropped. For example, vptw_imp123.vpp gives
								// vptw_imp123.vux in the same folder.
								File info = new File(temp.getParentFile(), temp
										.getName().substring(0,
												temp.getName().length() - 4)
										+ ".vux");
								// delete the accompanying .vux file too
								if (info.exists()) {
									info.delete();
								}
								checkTempLocation = false;
							} else {
								// keep the file; the user is warned below if the project lies in the temporary directory
								checkTempLocation = true;
							}

						} else {
							// A missing or non-temporary source always gets the
							// temporary-directory check.
							checkTempLocation = true;
						}

						if (checkTempLocation) {
							// The check is skipped when java.io.tmpdir is unset, empty or not an
							// existing directory.
							String tmpDirPath = System.getProperty("java.io.tmpdir");
							if ((tmpDirPath != null) && (tmpDirPath.length() > 0)) {
								File   tmpDir    = new File(tmpDirPath);
								if (tmpDir.exists() && tmpDir.isDirectory()) {
									File   projFile  = project.getFile();
									if ((projFile != null) && (projFile.exists()) &&
										(projFile.isFile())) {
										boolean isUnderTempRoot = false;
										File   parent = projFile.getParentFile();
										// Walks up the parent chain and compares each folder with
										// tmpDir by path, as given and not resolved. For example,
										// with tmpdir /tmp, /tmp/a/p.vpp matches at /tmp on the
										// second step.
										while ((parent != null) && (isUnderTempRoot == false)) {
											isUnderTempRoot = tmpDir.equals(parent);
											parent          = parent.getParentFile();
										}
										if (isUnderTempRoot) {
											String messFormat      = Translator.translate("Warning");
											Dialogs.showMessage(
												window,
												Translator.format("Your project file \"{0}\" is under temporary directory.\nOperating system may delete it without notification.\nPlease make sure you save your project into another location.",
													  projFile.getAbsolutePath()),
												messFormat,
												JOptionPane.WARNING_MESSAGE);
										}
									}
								}
							}
						}

					}

					// Reached only after validation passed and the space check let the import run.
					// plOp may still be null or unsuccessful.
					return plOp;
			}
			return null;
	}

	public RepositoryConnection getRepositoryConnection() {
		return settings;
	}

	/** The title of the page the dialog shows: the import or the members page. */
	public void setPageTitle(String title) {
		setHeaderTitle(title);
	}

	public void setPageDescription(String description) {
		setMessage(description);
	}

	public String getProjectName () {
		return importHelper.getProjectName();
	}

	public ChangeItem getImportResult() {
		return importResult;
	}
	
	/**
	 * Called through InstanceImportHooks. By default it does the same as the static handling that
	 * runImport uses.
	 */
	protected void onImportResult(Component window, ChangeItem plOp, DoneCallback finishCall, ProjectForm projInfo, TeamworkManager context) {
		handleImportResult(window, plOp, finishCall, projInfo, context);
	}
	
	/**
	 * Type 1 only adds the path to the recent files. Any other type also stores the session's
	 * selected nickname for the imported project, saves the session and runs the status check
	 * again. finishCall.onDone is called in every case.
	 */
	protected static void handleImportResult(Component window, ChangeItem plOp, DoneCallback finishCall, ProjectForm projInfo, TeamworkManager context) {
		if ((plOp.isSuccessful()) && (plOp.getEntry().getPath() != null)) {
			if (projInfo.getProjectType() == 1) {
				// add project into recently opened
				context.getSession().addFile(plOp.getEntry().getPath());
			} else {
				// project of the current session
				Project2 prj = context.getSession().getProject();
				// open nickname storage for the imported project
				ProjectNicknameRecord info = NicknameIndexStore.getInstance().openNickname(plOp.getEntry().getPath(),new ProjectFileId(new File(plOp.getEntry().getPath())).getId());
				// set nickname
				info.setSelectedNickName(prj.getModelRepository().getSelectedNickname());
				// write changes
				info.save();
				// store changed session
				context.getSession().save();
				// add project into recently opened
				context.getSession().addFile(plOp.getEntry().getPath());
				// perform project status check
				ProjectStatusCheck.check(context, prj, window);
			}
		}
		finishCall.onDone();
	}
	
	/**
	 * Called through InstanceImportHooks, and defaults to resolveSourceStatic.
	 */
	protected ImportedFile resolveSource(ProjectSettings conn, int projectType, Project2 project, ProjectForm projInfo, TeamworkManager context) {
		return resolveSourceStatic(conn, projectType, project, projInfo, context);
	}
	
	/**
	 * Type 2 uses the form's file path as a source that is not temporary, type 0 uses the open
	 * project, and any other type gives null. Whenever a file is returned, its path is also
	 * written into conn.
	 */
	protected static ImportedFile resolveSourceStatic(ProjectSettings conn, int projectType, Project2 project, ProjectForm projInfo, TeamworkManager context) {
		if (projectType == 2) {
			// import from the given file path
			conn.setFilePath(projInfo.getFilePath());
			return new ImportedFile(new File(projInfo.getFilePath()), false);
		} else if (projectType == 0) {
			// import the open project, saved to a temporary file if needed
			try {
				String  projPath;
				File tempFile;
				boolean temporary;
				// A project that exists only in memory is first written to a new temporary .vpp
				// file. It is marked temporary so that importProject can delete it after a
				// successful import.
				if (project.isInMemory()) {
					tempFile = File.createTempFile("vptw_imp", ".vpp");
					try {
						// Pending explorer changes are flushed before saving. A failed save
						// deletes the temporary file and rethrows, so the outer catch logs the
						// error and the method returns null.
						ExplorerEvents.getInstance().getPresenter().flush();
						project.saveTo(tempFile, null);
					} catch (Exception e) {
						tempFile.delete();
						throw e;
					}
					projPath  = tempFile.getAbsolutePath();
					temporary = true;
				} else {
					// A saved project is imported from the session's project path and is never
					// deleted.
					projPath = context.getSession().getProjectPath();
					tempFile = new File(projPath);
					temporary = false;
				}
				conn.setFilePath(projPath);
				return new ImportedFile(tempFile, temporary);
			} catch(Exception ex) {
				// On failure the error is logged and null is returned, so the import is not run.
				Logger.logError(ex);
			}
		}
		return null;
	}

	public int getDialogWidth() {
		return UiScale.getInstance().scale(640);
	}
}

/*
 * Project handler that drives branch switching for a teamwork project over a VcsConnection.
 * canExport must run before the rest: it creates the BranchSwitcher, takes the connection from the
 * login panel and sets the client config file path. Until then, getDelegate, createMenu and
 * switchProject fail with a NullPointerException on the switcher. The inherited projects
 * collection is the shared state. save writes it to the config file, and onStateChange clears it
 * and reloads it against the server list picked by resolveBranchTarget. onClose clears the path,
 * so both become no-ops.
 */
package app.branch.switcher;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JMenu;

import v.action2.SetFlagAction;
import app.branch.DialogUtils;
import app.solsatia.AbstractProjectHandler;
import app.solsatia.ProjectActions;
import app.solsatia.ProjectServices;
import app.solsatia.ProjectSource;
import app.solsatia.TeamworkProjectController;
import v.teamwork.BranchMessage;
import v.teamwork.ValidityCheck;
import app.lanralia.BranchDialog;
import app.lanralia.DeleteBranchDialog;
import app.lanralia.ServerBranchSource;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.checkout.ProjectStatus;
import app.checkout.SynchronizeProjectHandler;
import app.checkout.TeamworkClientInfoReader;
import app.checkout.TeamworkClientInfoWriter;
import app.project.users.OldPasswordDialog;
import v.pages.PageNode;
import v.pages.PageTree;
import app.config.AppSettings;
import app.util.PathUtil;
import app.connector2.VcsConnection;
import app.zalrodor.LoginPanel;
import app.zalrodor.StandaloneServerPanel;
import app.zalrodor.WebServerPanel;
import app.dialog.DialogWindow;

public class BranchSwitchPlugin extends AbstractProjectHandler {

    /**
     * Created anew by each canExport call; createMenu, switchProject and getDelegate all go
     * through it.
     */
    private BranchSwitcher logic;

    /**
     * Session taken from the login panel in canExport; replaced by handleEvent, and by canProceed
     * when the password dialog is not confirmed.
     */
    private VcsConnection connSettings;

    /**
     * Full path of teamwork_client_config.xml; null until canExport and again after onClose, which
     * makes save and onStateChange do nothing.
     */
    private String configProjectFile = null;

    public BranchSwitchPlugin(TeamworkProjectController aController) {
        super(aController);
    }

    /**
     * Builds a new ProjectPluginDelegate on each call around the current connection; a delegate
     * made earlier keeps the connection it was given, even after handleEvent.
     */
    public ProjectServices getDelegate() {
        return logic.createDelegate(connSettings);
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Shows the branch delete dialog fed by the server project list, narrowed by
     * resolveBranchTarget to the local repository's project when one matches.
     */
    public void updateView(Component aParent, ProjectStatus aProjectInfo) {
        ServerBranchSource infoSource;
        RevisionList child = resolveBranchTarget();
        infoSource = new ServerBranchSource(child, controller, connSettings,
                logic, aProjectInfo);
        DeleteBranchDialog.show(aParent, infoSource);
    }

    public Object[] getSettings(String aParam) {
        return null;
    }

    public File[] findFiles(ProjectStatus aBranch, File aVcsDirectory) {
        return null;
    }

    public boolean confirmAction(boolean aFile) {
        return false;
    }

    @Override
    public ProjectSource getController() {
        return null;
    }

    /**
     * Always returns true. If the current login panel is neither a standalone nor a web server
     * panel, connSettings keeps whatever value it had. The config path is the inherited
     * ENV_ABSOLUTE_REPORT_DIR plus "/teamwork_client_config.xml", joined with a forward slash
     * whatever the platform.
     */
    public boolean canExport(LoginDialog aDialog, Component aParent) {
        logic = new BranchSwitcher();
        logic.setOwner(controller);
        LoginPanel panel = aDialog.getCurrentMethod();
        if (panel instanceof StandaloneServerPanel) {
            connSettings = ((StandaloneServerPanel) panel).getSession();
        } else if (panel instanceof WebServerPanel) {
            connSettings = ((WebServerPanel) panel).getSession();
        }
        // configuration file is stored below the base directory
        StringBuffer b = new StringBuffer(ENV_ABSOLUTE_REPORT_DIR);
        b.append('/');
        b.append("teamwork_client_config.xml");
        configProjectFile = b.toString();
        controller.setSyncEnabled(true);
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Asks for the old password in a modal dialog. On OK the entered password is stored in the
     * server settings and true is returned; on any other result the connection is replaced by the
     * dialog's and false is returned.
     */
    @Override
    public boolean canProceed(Component aParent) {
        // ask for old password
        OldPasswordDialog d = new OldPasswordDialog(
                connSettings, connSettings.getLogin(), controller.getTeamworkSession());
        DialogWindow cdl = DialogWindow.forComponent(aParent, true);
        cdl.setContent(d);
        if (cdl.showModal() == DialogWindow.OK) {
            controller.getServerSettings().setPassword(d.getPassword());
        } else {
            connSettings = d.getConnection();
            return false;
        }
        return true;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    /**
     * Writes the projects collection to the config file, passing the file's parent directory and
     * the server settings' user name, or null when there are no server settings.
     */
    @Override
    public void save() {
        // create / update configuration file
        if (configProjectFile != null) {
            String user = null;
            ConnectionSettings currentSettings = controller
                    .getServerSettings();
            if (currentSettings != null) {
                user = currentSettings.getUserName();
            }
            TeamworkClientInfoWriter cc = new TeamworkClientInfoWriter();
            cc.saveClientInfo(this.projects, configProjectFile,
                    new File(configProjectFile).getParent(), user);
        }
    }

    /**
     * The path is cleared before the connection is closed, so later state changes stop saving or
     * reloading.
     */
    @Override
    public void onClose() {
        super.onClose();
        configProjectFile = null;
        ProjectActions.close(connSettings);
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isVersionFile(File aFile) {
        return false;
    }

    /**
     * Shows the branch dialog for a project and, when the user picks "Start working in branch",
     * switches to the named child branch. Returns false for a node flagged as deleted or when the
     * dialog is not confirmed, and true after OK even if no branch is found to open.
     */
    public boolean confirmDelete(Component aParent, boolean aConfirmDelete,
            ProjectStatus aProjectInfo) {
        ProjectStatus project = aProjectInfo;
        String uuid = project.getFilePath();
        Component parent = aParent;
        String[] branchChoices = null;
        BranchMessage mm = null;
        // Index handed to the dialog: 2 when the project is not a PageNode, otherwise 0 at depth 0
        // and 1 at any other depth.
        int indexToSelect = 2;
        if (project instanceof PageNode) {
        	PageNode node = (PageNode) project;
			// A visible node is treated as deleted here, as in
			// ProjectPluginDelegate.getRemotePath.
			if (node.isVisible()){
				controller.showMessage("Project was deleted.", Color.RED, true, parent);
				return false;
			}
			if (node.getDepth() == 0){
				indexToSelect = 0;
			} else {
				indexToSelect = 1;
			}
        }
        // rev and baseline always end up equal: both 0 when aConfirmDelete is true, both 1
        // otherwise.
        int rev = !aConfirmDelete ? 1 : 0;
        int baseline = aConfirmDelete ? 0 : 1;
        branchChoices = new String[] { "Start working in branch", "Do nothing" };
        BranchDialog dialog = new BranchDialog(baseline, branchChoices,
				indexToSelect,
				new ValidityCheck(connSettings,
						getProjectInfo(project), uuid, rev));

        // The option stored by the last confirmed dialog is preselected, and the new choice is
        // stored back below so it carries over to the next call.
        mm = projects.getListeners();
        if (mm != null) {
            dialog.setSelectedOption(mm.getMessage());
        }
        if (DialogUtils.showDialog(aParent, dialog) != DialogWindow.OK)
            return false;
        String branch = dialog.getName();
        String option = dialog.getSelectedOption();
        projects.getOrCreateListeners(true)
                .setMessage(option);
        controller.updateStatus();
        // Only "Start working in branch" leads to a switch; the registry is searched by project id
        // and the branch is found among the root's children by the name entered in the dialog.
        if (!"Do nothing".equals(option)
                && "Start working in branch".equals(option)) {
            // open the chosen branch of the project
            ProjectStatus projectInfo = controller.getProjectRegistry()
                    .findByNameVisiting(aProjectInfo.getProjectId(), null);
            if (projectInfo instanceof PageTree) {
                PageNode node = ((PageTree) projectInfo).getRoot()
                        .findChildByName(
                                branch);
                if (node != null) {
                    controller.switchProject(aParent,
                            getProjectInfo(node), projectInfo);
                }
            }
        }
        return true;
    }

    /**
     * Reloads the projects collection from the config file after a state change. Unless
     * aBranchCheckin is set, the current collection is saved first, since it is cleared right
     * after. When resolveBranchTarget yields no server list, a SetFlagAction is installed as SCM
     * handler and the default dialog opens instead of loading.
     */
    @Override
    public void onStateChange(boolean aBranchCheckin, boolean aModifiedAll) {
        if (configProjectFile != null) {
            String aRepositoryDir = new File(
                    PathUtil.normalize(configProjectFile))
                    .getParent();
            if (!aBranchCheckin) {
                this.save();
            }
            projects.clear();

            RevisionList projectDict = null;
            projectDict = resolveBranchTarget();
            if (projectDict == null) {
                controller.setScmHandler(new SetFlagAction(controller,
                        aBranchCheckin));
                controller.openDefaultDialog();
            } else {
                String selectedName = null;
                ConnectionSettings currentSettings = controller
                        .getServerSettings();
                if (currentSettings != null) {
                    selectedName = currentSettings.getUserName();
                }
                TeamworkClientInfoReader tcir = new TeamworkClientInfoReader();
                tcir.loadClientInfo(projects,
                        configProjectFile, projectDict, aRepositoryDir,
                        selectedName);
            }
        }
    }

    /**
     * Returns the server project list, narrowed to one entry when the teamwork config names a
     * local repository. Example: local repository "/work/a", a listed project with file path
     * "/work/a" and id "42", and server items "17" and "42" give a new list holding only "42". If
     * no listed project matches the path, or no server item has that id, the full server list is
     * returned; the result is null whenever the server list is null.
     */
    public RevisionList resolveBranchTarget() {
        RevisionList result = null;
        if (controller.getTeamworkConfig() == null) {
            result = ProjectActions.getProjectList(connSettings);
        } else {
            String localRepository = controller.getTeamworkConfig()
                    .getLocalRepository();
            if (localRepository == null) {
                result = ProjectActions.getProjectList(
                        connSettings);
            } else {
                RevisionList projectDict = ProjectActions.getProjectList(
                        connSettings);
                if (projectDict != null) {
                    String selectedId = null;
                    // search for local repository in project list
                    ProjectStatus[] allProjects = this.projects
                            .getItems();
                    if (allProjects != null) {
                        // File.equals compares the abstract pathnames and does not resolve them to
                        // canonical form.
                        File lrFile = new File(localRepository);
                        // The loop stops at the first project whose path matches.
                        for (int i = 0, l = allProjects.length; selectedId == null
                                && i < l; ++i) {
                            ProjectStatus p = allProjects[i];
                            String clientPath = p.getFilePath();
                            if (clientPath != null
                                    && lrFile.equals(new File(clientPath))) {
                                selectedId = p.getProjectId();
                            }
                        }
                    }
                    if (selectedId == null) {
                        // local repository not found in project list
                        result = projectDict;
                    } else {
                        // local repository found, set it as selected
                        RevisionItem2 selectedProject = null;
                        RevisionItem2[] projects = projectDict
                                .toArray();
                        if (projects != null) {
                            for (int i = 0, l = projects.length; selectedProject == null
                                    && i < l; ++i) {
                                RevisionItem2 p = projects[i];
                                if (selectedId.equals(p.getProjectId())) {
                                    selectedProject = p;
                                }
                            }
                        }
                        if (selectedProject == null) {
                            result = projectDict;
                        } else {
                            // create new project dict with selected default
                            // project
                            result = new RevisionList();
                            result.add(selectedProject);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a RevisionItem2 from the project's id, with its name in both name slots, then lets
     * the base class copy the remaining fields.
     */
    public RevisionItem2 getProjectInfo(ProjectStatus aProjectView) {
        RevisionItem2 result = new RevisionItem2(aProjectView
                .getProjectId(), aProjectView.getProjectName(),
                aProjectView.getProjectName());
        super.copyProjectInfo(aProjectView, result);
        return result;
    }

    /**
     * Switches aProjectData, which must be a PageTree, to selectedBranch, or asks the user for a
     * branch when selectedBranch is null. Returns false if no branch is switched to.
     */
    @Override
    public boolean switchProject(Component aParent, RevisionItem2 selectedBranch,
            ProjectStatus aProjectData) {
        // update projects list
        controller.updateStatus();
        // get real project instance
        ProjectStatus selectedProject = aProjectData;
        PageTree projectData = (PageTree) selectedProject;
        ProjectStatus projectDataInList = null;
        // Looks up the instance held in the projects list, either a root with the same id or a
        // child of a root, so the switch changes the listed object rather than the one passed in.
        ProjectStatus[] allProjects = projects.getItems();
        if (allProjects != null) {
            for (int i = 0; i < allProjects.length; ++i) {
                ProjectStatus p = allProjects[i];
                if (p instanceof PageTree) {
                    PageTree pt = ((PageTree) p).getRoot();
                    if (pt.getProjectId().equals(projectData.getProjectId())) {
                        projectDataInList = pt;
                        break;
                    }
                    PageNode pi = pt.findChild(projectData.getProjectId());
                    if (pi != null) {
                        projectDataInList = pi;
                        break;
                    }
                }
            }
        }
        if (projectDataInList != null) {
            selectedProject = projectDataInList;
        }

        ProjectStatus project = selectedProject;
        // Both facts are read before chooseBranch, because switchBranch clears the file path and
        // checked-out flag of the old and new nodes.
        boolean isCheckedOut = project.isCheckedOut();
        String mapped = controller.getActiveProjectPath();
        boolean b = mapped != null
                && DialogUtils.filesEqual(mapped, project.getFilePath());

        String projectName = null;
        if (selectedBranch != null) {
            projectName = selectedBranch.getProjectId();
        }
        ProjectStatus projectDataToDisplay = logic
                .chooseBranch(projects, aParent, projectName,
                        (PageTree) selectedProject,
                        selectedBranch == null);

        // The active project is closed first when it is the one being switched. The new branch is
        // checked out only if the old one was checked out, and reopened only if it was also the
        // active project.
        if (projectDataToDisplay != null) {
            if (b) {
                operations.closeActiveProject();
            }
            if (isCheckedOut
                    && controller.checkoutProject(false,
                            projectDataToDisplay, aParent)
                    && b) {
                // Which reopen call is used depends on the global isVpActive setting.
                if (AppSettings.getInstance().isVpActive()) {
                    controller.openProject(projectDataToDisplay,
                            true, aParent, false);
                } else {
                    controller.reopenProject(true, projectDataToDisplay,
                            aParent);
                }
            }
            // The switch is written to the config file right away.
            save();
        } else {
            return false;
        }

        return true;
    }

    @Override
    public JMenu createMenu(Component aParent, ProjectStatus aProjectData) {
        // refresh project list just before creating menu
        controller.updateStatus();
        return logic.createSwitchMenu(aParent, projects, aProjectData);
    }

    /**
     * Returns a new, otherwise empty PageTree carrying only aBranch's project id.
     */
    public ProjectStatus findProjectInfo(RevisionItem2 aBranch,
            String aId) {
        PageTree result = new PageTree();
        result.setProjectId(aBranch.getProjectId());
        return result;
    }

    public SynchronizeProjectHandler getUpdater() {
        return new SynchronizeProjectHandler(controller);
    }

    /**
     * Affects only delegates created by later getDelegate calls.
     */
    @Override
    public void handleEvent(VcsConnection aConnection) {
        connSettings = aConnection;
    }

}

/*
 * Connects the project handler framework to a Subversion provider held in the engine field.
 * canExport and performCheckout build or reuse a RepositorySettings, merge in the login panel's
 * credentials and local path, and let the user pick projects and repositories in a modal dialog
 * when none are known. They then load the shared collection and save the project. Most other
 * methods dereference engine, so they rely on a checkout or descriptor load having set it first.
 * confirmDelete runs a branch/tag dialog for a RepositoryEntry, stores the user's choices in the
 * settings' UI options and hands the chosen action to the controller.
 */
package app.svn;

import java.awt.Component;
import java.io.File;

import app.solsatia.AbstractProjectHandler;
import app.solsatia.DescriptorChecker;
import app.solsatia.ProjectServices;
import app.solsatia.ProjectSource;
import app.solsatia.TeamworkProjectController;
import app.lanralia.BranchDialog;
import app.lanralia.RemoveUrlBranchDialog;
import app.checkin.serial.RevisionItem2;
import app.checkout.LoginDialog;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectSelectionPanel;
import app.checkout.ProjectStatus;
import cvs.ui.BranchOptions;
import app.revision.CreateBranchDialog;
import app.revision.RemoteBranchMode;
import app.svn.model.RepositoryEntry;
import app.svn.model.RepositorySettings;
import app.svn.model.UiOptionsHolder;
import app.svn.ui.ArrayConversions;
import app.svn.ui.RepositoryNameMatcher;
import app.svn.ui.RepositoryNodeAdapter;
import app.svn.ui.RepositoryPanel;
import app.svn.ui.ServerPath;
import app.svn.ui.SvnTreeProvider;
import app.zalrodor.LoginPanel;
import app.zalrodor.SvnLoginPanel;
import app.checkout.ValidityCheck;
import app.dialog.DialogWindow;
import app.util.Logger;

public class SvnBrowser extends AbstractProjectHandler {

    /**
     * Current provider; null until canExport or performCheckout assigns it, and performCheckout
     * replaces it with a new SvnProvider on every run.
     */
    private SvnProvider engine;

    public SvnBrowser(TeamworkProjectController controller) {
        super(controller);
    }

    /**
     * Returns engine as is, which is null if no checkout has run yet.
     */
    @Override
    public ProjectSource getController() {
        return engine;
    }

    /**
     * Dereferences engine, so it needs a prior checkout or descriptor load.
     */
    public ProjectServices getDelegate() {
        return engine.getUpdater();
    }

    /**
     * Reads settings through the current engine using the inherited baseDirectory, file path and
     * collection; returns null when no engine is set, which makes performCheckout start from fresh
     * settings.
     */
    private RepositorySettings getLastSelection() {
        if (engine != null) {
            return (RepositorySettings) engine.openRepo(baseDirectory, getFilePath(), collection);
        }
        return null;
    }

    /**
     * When the dialog's validator is a DescriptorChecker, its descriptor seeds the settings and
     * its loader becomes engine; otherwise the one-slot holder stays null and performCheckout
     * falls back to getLastSelection.
     */
    public boolean canExport(LoginDialog loginDialog, Component component) {
        ValidityCheck validity = loginDialog.getValidator();
        RepositorySettings[] holder = {null};
        if (validity instanceof DescriptorChecker) {
            DescriptorChecker checker = (DescriptorChecker) validity;
            holder[0] = checker.getDescriptor();
            engine = checker.getLoader();
        }
        return performCheckout(loginDialog, holder, component);
    }

    /**
     * Returns true after loading and saving; any exception is logged and turned into false,
     * leaving engine on whichever provider was assigned last.
     */
    private boolean performCheckout(LoginDialog loginDialog, RepositorySettings[] settingsHolder, Component component) {
        LoginDialog dialog = loginDialog;
        RepositorySettings[] holder = settingsHolder;
        try {
            app.svn2.ProjectInfo info = null;
            LoginPanel panel = dialog.getCurrentMethod();
            if (panel instanceof SvnLoginPanel) {
                info = ((SvnLoginPanel) panel).getCredentials();
            }
            String label = info.getLabel();
            SvnProvider provider = new SvnProvider();
            // The new provider becomes engine before getLastSelection runs, so the fallback read
            // goes through this provider rather than a loader set by canExport.
            engine = provider;
            RepositorySettings settings;
            if (holder[0] != null) {
                settings = holder[0];
            } else {
                settings = getLastSelection();
            }
            app.svn.model.ProjectInfo[] projects = null;
            String[] repositories = null;
            // Existing settings keep their projects and repositories; with none, a new empty
            // RepositorySettings is used and both arrays stay null.
            if (settings != null) {
                projects = settings.getProjects();
                repositories = settings.getRepositories();
            } else {
                settings = new RepositorySettings();
            }
            settings.setRepositoryConfig(info);
            settings.setSelectedRepository(label);
            String localPath = info.getLocalPath();
            // Append the local path to the known repositories unless it is already listed
            if (localPath != null && !localPath.trim().equals("")) {
                if (repositories != null && repositories.length > 0) {
                    int length = repositories.length;
                    int found = 0;
                    for (int index = 0; index < length; index++) {
                        if (localPath.equals(repositories[index])) {
                            found = 1;
                            break;
                        }
                    }
                    // Example: repositories {a, b} with localPath c become {a, b, c}, while
                    // localPath b leaves the array as it is; with no repositories the result is
                    // {localPath}.
                    if (found == 0) {
                        String[] extended = new String[length + 1];
                        System.arraycopy(repositories, 0, extended, 0, length);
                        extended[length] = localPath;
                        repositories = extended;
                    }
                } else {
                    repositories = new String[]{localPath};
                }
            }
            // The selection dialog appears only when no projects are known; the provider gets the
            // settings and dialog first because the panel is built from engine's trunk context and
            // settings.
            if (projects == null || projects.length < 1) {
                DialogWindow window = DialogWindow.create(component, true);
                provider.setSettings(settings);
                provider.setDialog(window);
                engine = provider;
                ProjectSelectionPanel selection = new ProjectSelectionPanel(projects, ArrayConversions.fromRepositories(repositories), engine.getTrunkContext(), engine.getSettings());
                window.setContent(selection);
                // Any other result than OK keeps the previous
                // projects and repositories.
                if (window.showDialog() == DialogWindow.OK) {
                    projects = ArrayConversions.toProjects(selection.getProjects());
                    repositories = ArrayConversions.toRepositories(selection.getSelectedItems());
                }
            }
            provider.setParentComponent(component);
            if (provider == null) {
                provider = new SvnProvider();
                provider.setParentComponent(component);
            }
            // Selection, projects and repositories are written back after the dialog so the
            // provider's settings carry the user's choices.
            settings.setSelectedRepository(label);
            settings.setProjects(projects);
            settings.setRepositories(repositories);
            provider.setSettings(settings);
            engine = provider;
            // The collection is emptied before loading, as reloadProject does; loading is passed
            // false as its last flag.
            collection.clear();
            engine.loadClientInfoWith(collection, projects, getFilePath(), false);
            // Saving runs only if loading did not throw.
            saveProject();
            return true;
        } catch (Exception exception) {
            Logger.logException(exception);
            return false;
        }
    }

    /**
     * Ignores status and opens the removal dialog over a node adapter for the current engine.
     */
    public void updateView(Component component, ProjectStatus status) {
        RemoveUrlBranchDialog.show(component, new RepositoryNodeAdapter(engine));
    }

    /**
     * Returns null when there are no repositories; otherwise slot 0 holds s and each later slot
     * wraps one repository in a RepositoryNameMatcher, so two repositories give an array of length
     * 3.
     */
    public Object[] getSettings(String s) {
        Object[] items = null;
        RepositorySettings settings = engine.getSvnInfo();
        String[] repositories = null;
        if (settings != null) {
            repositories = settings.getRepositories();
        }
        if (repositories != null) {
            int length = repositories.length;
            if (length > 0) {
                items = new Object[length + 1];
                items[0] = s;
                for (int index = 0; index < length; index++) {
                    String repository = repositories[index];
                    items[index + 1] = new RepositoryNameMatcher(repository);
                }
            }
        }
        return items;
    }

    /**
     * Always a one-element array holding engine's working directory for file; status is not used.
     */
    public File[] findFiles(ProjectStatus status, File file) {
        return new File[]{engine.getWorkingDir(file)};
    }

    public boolean confirmAction(boolean flag) {
        return false;
    }

    /**
     * Only a RepositoryEntry whose URL access engine confirms gets the dialog; anything else
     * returns false at once. firstMode true means mode 0, false means mode 1, for both the dialog
     * and the reported result.
     */
    public boolean confirmDelete(Component component, boolean firstMode, ProjectStatus status) {
        Component component1 = component;
        ProjectStatus status2 = status;
        if (false == status2 instanceof RepositoryEntry) {
            return false;
        }
        RepositoryEntry entry = (RepositoryEntry) status2;
        if (!engine.checkUrlAccess(component, entry)) {
            return false;
        }
        String location = entry.getLocation();
        String selectedPath = entry.getSelectedPath();
        CreateBranchDialog dialog = new CreateBranchDialog(new RemoteBranchMode(firstMode ? 0 : 1, location, new ServerPath(selectedPath), new SvnTreeProvider(engine), controller.getRecentComments(), engine, entry.getFileName()));
        RepositorySettings settings = engine.getSvnInfo();
        UiOptionsHolder options = settings.getUiOptions();
        // Saved UI options preset the dialog's post-action and folder choice; without them the
        // dialog keeps its own defaults.
        if (options != null) {
            BranchOptions branchOptions = options.getOptions();
            dialog.resolveUrl(branchOptions.getPostAction());
            dialog.setCreateSelected(branchOptions.isSelectDefaultToFolder());
        }
        // A zero result from showModal counts as confirmation; the choices are then stored, with
        // the UI options holder created if absent, so the next dialog and SvnInfoWriter see them.
        if (0 == dialog.showModal(component)) {
            String selectedAction = dialog.getSelectedAction();
            BranchOptions branchOptions = settings.ensureUiOptions(true).getOptions();
            branchOptions.setPostAction(selectedAction);
            branchOptions.setSelectDefaultToFolder(dialog.isCreateSelected());
            String url = dialog.getUrl();
            String rootUrl = dialog.getRootUrl();
            String comment = dialog.getComment();
            // The comment joins the controller's recent comments, and success is reported before
            // any post-action runs.
            controller.addRecentComment(comment);
            BranchDialog.reportResult(component1, true, firstMode ? 0 : 1, null);
            // Any action other than "Do nothing" builds a ProjectInfo for the new location and
            // passes it to the controller.
            if (!"Do nothing".equals(selectedAction)) {
                String fileName = entry.getFileName();
                String urlFileName = app.util.PathUtils.fileName(url);
                String targetUrl;
                // When the entry's file name equals the last name in url, the target joins rootUrl
                // with that name; otherwise the target is rootUrl itself.
                if (entry.getFileName().equals(app.util.PathUtils.fileName(url))) {
                    targetUrl = app.util.PathUtils.join(rootUrl, urlFileName);
                } else {
                    targetUrl = rootUrl;
                }
                app.svn.model.ProjectInfo projectInfo = new app.svn.model.ProjectInfo(selectedPath, targetUrl, fileName);
                controller.handleBranchAction(component, selectedAction, projectInfo, getController(), status, firstMode ? 0 : 1, projectInfo.getVppPath());
            }
            return true;
        }
        return false;
    }

    /**
     * For a RepositoryEntry, builds a ProjectInfo from the status's id and name, then replaces the
     * name with the selected path and the id with the entry URL; for any other status null is
     * passed on to copyProjectInfo and returned.
     */
    public RevisionItem2 getProjectInfo(ProjectStatus status) {
        app.svn.model.ProjectInfo projectInfo = null;
        if (status instanceof RepositoryEntry) {
            RepositoryEntry entry = (RepositoryEntry) status;
            app.svn.model.ProjectInfo projectInfo2 = new app.svn.model.ProjectInfo(status.getProjectId(), status.getProjectName());
            projectInfo2.assignProjectName(entry.getSelectedPath());
            projectInfo2.assignProjectId(entry.getUrl());
            projectInfo = projectInfo2;
        }
        super.copyProjectInfo(status, projectInfo);
        return projectInfo;
    }

    /**
     * Only ProjectInfo items are looked up through engine; anything else gives null.
     */
    public ProjectStatus findProjectInfo(RevisionItem2 revisionItem, String s) {
        ProjectStatus status = null;
        if (revisionItem instanceof app.svn.model.ProjectInfo) {
            status = engine.findItem((app.svn.model.ProjectInfo) revisionItem, s);
        }
        return status;
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Creates a new RepositoryPanel on every call.
     */
    public ProjectInfoPanel getUpdater() {
        return new RepositoryPanel(controller);
    }

    /**
     * Matches only a file named exactly SVNWorking, with case counted.
     */
    public boolean isVersionFile(File file) {
        return "SVNWorking".equals(file.getName());
    }

}

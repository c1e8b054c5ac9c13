package teamwork.update;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.checkout.ProjectsDataStore;
import app.filetree2.StatusListener;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.NameMatcher;
import app.util.AppPaths;
import app.util.Logger;

/**
 * Cache and utilities.
 */
public class ProjectContext {

    /**
     * setClientService may store a logging wrapper here, so getClientService can return a
     * different object from the one that was set.
     */
    private ProjectStore service;

    private Component parentComponent;

    private ConnectionSettings project; // the current working project settings

    private ConnectionSettings backupProject;

    /**
     * getLogEntries, getWarnings and getSettings return these objects themselves, not copies, so
     * callers change the shared state in place.
     */
    private List logEntries = new ArrayList();

    private List warnings = new ArrayList();

    private boolean offlineMode;

    private NameMatcher viewState;

    private Hashtable settings = new Hashtable();

    private boolean dirty;

    private boolean autoSaving;

    private boolean forceCommitLocal;

    private boolean autoCheckout;

    private boolean readOnly;

    private boolean showAll;

    private boolean overrideRemote;

    /** Generic user data. */
    private Object userData;

    /** Locked elements, created on demand. */
    private List lockedElements;

    private CheckoutSettings session;

    private ProjectsDataStore connection;

    private StatusListener statusListener;

    private teamwork.model.TeamworkOptions teamworkOptions;

    private app.net.session.SessionInfo currentSession;

    /** The repository's project entries (RemoteItem) and its repositories (NameMatcher). */
    private List projectList = new ArrayList();

    private List modelList = new ArrayList();

    /** Checksum of each checked-out project file, by its canonical path. */
    private Hashtable checksums = new Hashtable();

    /**
     * Create a new instance.
     * 
     */
    public ProjectContext() {
        // Logged once per instance to mark a new client in the log.
        Logger.info(" ---------- new TWClient ----------  ");
        statusListener = new FilesManager(this);
    }

    /**
     * Do we have an object.
     */
    public boolean hasProject() {
        // True only after a non-null setProject, and setProject(null) makes it false again.
        return project != null;
    }

    public void setProject(ConnectionSettings project) {
        this.project = project;
    }

    /**
     * @return Returns the project.
     */
    public ConnectionSettings getProject() {
        return project;
    }

    public ConnectionSettings getActiveProject() {
        return getProject();
    }

    public ConnectionSettings getProjectInfo() {
        return getProject();
    }

    public ConnectionSettings getConnectionSettings() {
        return getProject();
    }

    /** The settings of the server the context is connected to: the current project's. */
    public ConnectionSettings getServerSettings() {
        return getProject();
    }

    /**
     * ClientUI.openClientWindow reads this to decide whether the panel's handleDrop runs.
     */
    public boolean hasWarnings() {
        return !warnings.isEmpty();
    }

    /**
     * @return Returns the logEntries.
     */
    public List getLogEntries() {
        return logEntries;
    }

    /**
     * @return Returns the warnings.
     */
    public List getWarnings() {
        return warnings;
    }

    /**
     * @param parentComponent The parentComponent to set.
     */
    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    /**
     * @return Returns the parentComponent.
     */
    public Component getParentComponent() {
        return parentComponent;
    }

    public Component getComponent() {
        return getParentComponent();
    }

    /**
     * @return Returns the offlineMode.
     */
    public boolean isOfflineMode() {
        return offlineMode;
    }

    public ProjectStore getClientService() {
        return service;
    }

    /**
     * aService is stored first, so a null clears the service. Wrapping happens only for a non-null
     * service and only at this moment: a VPTeam.debug file created later has no effect until the
     * next call.
     */
    /** The client service, which gives the user working in the client (getUserName). */
    public ProjectStore getAccount() {
        return getClientService();
    }

    /** The client service, which tracks the open project's changes for the project status. */
    public ProjectStore getChangeTracker() {
        return getClientService();
    }

    /** The client service, under the name the client actions use. */
    public ProjectStore getProjectManager() {
        return getClientService();
    }

    public void setClientService(ProjectStore aService) {
        service = aService;
        if (null != aService) {

            // -- if a VPTeam.debug file exists in the directory,
            // wrap the service in the logging service
            File dir = AppPaths.resolveDirectory(null);
            if (null != dir && new File(dir, "VPTeam.debug").exists()) {
                service = new LoggingProjectService(aService);
            }
        }
    }

    /**
     * @return Returns the settings.
     */
    public ConnectionSettings getSettings() {
        return getProject();
    }

    /**
     * @return Returns the dirty.
     * 
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * @param aDirty The dirty to set.
     * 
     */
    public void setDirty(boolean aDirty) {
        dirty = aDirty;
    }

    /**
     * @return Returns the userData.
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * @param aUserData The userData to set.
     */
    public void setUserData(Object aUserData) {
        userData = aUserData;
    }

    /**
     * With isCreate false, this returns null until the list has been created. With true, it
     * creates an empty list once and returns that same list afterwards.
     */
    public List getLockedElements(boolean isCreate) {
        if (null == lockedElements && isCreate) {
            lockedElements = new ArrayList();
        }
        return lockedElements;
    }

    /**
     * @return Returns the backupProject.
     * 
     */
    /** The settings of the last connection, which stand for the project while none is connected. */
    public ConnectionSettings getDefaultProject() {
        return getBackupProject();
    }

    public ConnectionSettings getBackupProject() {
        return backupProject;
    }

    /**
     * @param aBackupProject The backupProject to set.
     * 
     */
    public void setBackupProject(ConnectionSettings aBackupProject) {
        backupProject = aBackupProject;
    }

    /**
     * @return Returns the session.
     * 
     */
    public CheckoutSettings getCheckoutSettings() {
        return getSession();
    }

    public CheckoutSettings getSession() {
        return session;
    }

    /**
     * @param aSession The session to set.
     * 
     */
    public void setSession(CheckoutSettings aSession) {
        session = aSession;
    }

    /**
     * @return Returns the connection.
     * 
     */
    public ProjectsDataStore getConnection() {
        return connection;
    }

    /**
     * @param aConnection The connection to set.
     * 
     */
    public void setConnection(ProjectsDataStore aConnection) {
        connection = aConnection;
    }

    /** The projects store under the names the repository clients use. */
    public ProjectsDataStore getProjectsDataStore() {
        return getConnection();
    }

    public void setProjectsDataStore(ProjectsDataStore aStore) {
        setConnection(aStore);
    }

    /** A repository client's state for this context (AbstractRepositoryClient keeps a ProviderConfig here). */
    public Object getClientData() {
        return getUserData();
    }

    public void setClientData(Object aData) {
        setUserData(aData);
    }

    /** The project entries and the model entries, which the client info loaders refill. */
    public List getEntries() {
        return getProjectList();
    }

    public List getPathEntries() {
        return getModelList();
    }

    /**
     * @param offlineMode The offlineMode to set.
     */
    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * @param aViewState The viewState to set.
     */
    public void setViewState(NameMatcher aViewState) {
        viewState = aViewState;
    }

    /**
     * @return Returns the viewState.
     */
    public NameMatcher getViewState() {
        return viewState;
    }

    /**
     * @return Returns the autoSaving.
     */
    public boolean isAutoSaving() {
        return autoSaving;
    }

    /**
     * @param autoSaving The autoSaving to set.
     */
    public void setAutoSaving(boolean autoSaving) {
        this.autoSaving = autoSaving;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    /** The listed projects, under the name the subproject mapping reads them by. */
    public List getItems() {
        return getProjectList();
    }

    public List getProjectList() {
        return projectList;
    }

    public List getModelList() {
        return modelList;
    }

    /** The names of the session's remote projects, and of its models when asked. */
    public List getProjectNames(boolean withModels) {
        List names = new ArrayList();
        for (Object item : projectList) {
            if (item instanceof app.vcs.model.RemoteItem) {
                names.add(((app.vcs.model.RemoteItem) item).getName());
            }
        }
        if (withModels) {
            for (Object item : modelList) {
                names.add(String.valueOf(item));
            }
        }
        return names;
    }

    public Hashtable getChecksums() {
        return checksums;
    }

    /** The server session the repository client logged in last, which the session requests name. */
    public app.net.session.SessionInfo getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(app.net.session.SessionInfo currentSession) {
        this.currentSession = currentSession;
    }

    /** Logged in: a connection to the server has given the context its project. */
    public boolean isLoggedIn() {
        return hasProject();
    }

    /** Whether a project imported to the server is checked out at once (the client's option). */
    public boolean isAutoCheckout() {
        return autoCheckout;
    }

    public void setAutoCheckout(boolean autoCheckout) {
        this.autoCheckout = autoCheckout;
    }

    /** Whether projects are opened read only (the client's option). */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Whether the project list shows the projects of every owner, not only the filter's. */
    public boolean isShowAll() {
        return showAll;
    }

    public void setIncludeUnowned(boolean showAll) {
        this.showAll = showAll;
    }

    /** The repository whose projects the list shows: the view state. */
    public NameMatcher getSelectedFilter() {
        return getViewState();
    }

    public void setOwnerFilter(NameMatcher repository) {
        setViewState(repository);
    }

    /** A commit asked to go through on the local copy alone; the next commit takes it and clears it. */
    /** The Repair menu's check mark: the force-commit-local request. */
    public boolean isFiltering() {
        return isForceCommitLocal();
    }

    public boolean isForceCommitLocal() {
        return forceCommitLocal;
    }

    public void setForceCommitLocal(boolean forceCommitLocal) {
        this.forceCommitLocal = forceCommitLocal;
    }

    /** The local copy is to override the server's on the next commit, which clears it. */
    public boolean isOverrideRemote() {
        return overrideRemote;
    }

    public void setOverrideRemote(boolean overrideRemote) {
        this.overrideRemote = overrideRemote;
    }

    /**
     * The comments given to commits in this context, oldest first: the teamwork options' list,
     * which is made on the first call that asks to create it; null before that.
     */
    public List getHistory(boolean create) {
        if (teamworkOptions == null && create) {
            teamworkOptions = new teamwork.model.TeamworkOptions();
        }
        return teamworkOptions == null ? null : teamworkOptions.getComments();
    }

    public teamwork.model.TeamworkOptions getTeamworkOptions() {
        return teamworkOptions;
    }

    public void setTeamworkOptions(teamwork.model.TeamworkOptions teamworkOptions) {
        this.teamworkOptions = teamworkOptions;
    }
}

/*
 * Connects the Perforce client to the generic project handler. canExport is the entry point: it
 * creates the PerforceVcs client from login credentials, loads any saved snapshot and merges the
 * new connection. It then lets the user pick projects when none are stored and saves the result.
 * Most other methods delegate to that client, so they depend on canExport having run first.
 * confirmDelete drives the branch or tag dialog and remembers its choices in the snapshot's cache,
 * which PerforceExporter later writes to the Option block.
 */
package perforce;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.solsatia.ProjectServices;
import app.solsatia.ProjectSource;
import app.solsatia.TeamworkProjectController;
import app.solsatia.AbstractProjectHandler;
import app.lanralia.BranchDialog;
import app.lanralia.BranchDeletePanel;
import app.lanralia.DefaultBranchDeleteModel;
import app.checkout.LoginDialog;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectSelectionPanel;
import app.checkout.ProjectStatus;
import app.perforce.model.ClientSpec;
import app.perforce.model.DepotFile;
import app.perforce.model.DepotSnapshot;
import app.perforce.model.RevisionEntry;
import app.perforce.model.ServerCache;
import app.perforce.ui.DepotPathFilter;
import app.perforce.ui.DepotPathPanel;
import app.perforce.ui.ServerNode;
import app.dialog.DialogWindow;
import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.zalrodor.LoginPanel;
import app.zalrodor.PerforceLoginPanel;
import cvs.ui.BranchOptions;
import app.util.PathUtils;
import app.revision.CreateBranchDialog;
import app.revision.FileBranchMode;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

/**
 * Project handler for Perforce: manages the server connections, the project
 * entries and the creation of branches and tags.
 */
public class PerforceProvider extends AbstractProjectHandler
{
    /**
     * Null until canExport runs; getController, getSettings and the other delegating methods read
     * it.
     */
    private PerforceVcs client;
    private PerforceSyncHandler helper;

    public PerforceProvider(TeamworkProjectController env)
    {
	super(env);
    }

    @Override
    public ProjectSource getController()
    {
	return client;
    }

    public ProjectInfoPanel getUpdater()
    {
	return new DepotPathPanel(controller);
    }

    public ProjectServices getDelegate()
    {
	// Created once, on first use, with the client current at that moment; a later canExport that
	// replaces the client leaves this handler in place.
	if (helper == null)
	{
	    helper = new PerforceSyncHandler(client);
	}
	return helper;
    }

    @Override
    public boolean isValidProject(TeamworkItem item)
    {
	if (super.isValidProject(item))
	{
	    return true;
	}

	// Beyond the superclass check, a RevisionEntry counts as valid whenever it has a client path.
	if (item instanceof RevisionEntry)
	{
	    RevisionEntry entry = (RevisionEntry) item;
	    if (entry.getClientPath() != null)
	    {
		return true;
	    }
	}
	return false;
    }

    public File[] findFiles(ProjectStatus status, File projectFolder)
    {
	DepotFile file = (DepotFile) status;
	String clientId = file.getClientName();
	// When the depot file names a client workspace, deleteWorkspace is called on its server before
	// the working directory is looked up; a null folder returns null.
	if (clientId != null)
	{
	    client.deleteWorkspace(file.getServer(), clientId);
	}
	if (projectFolder != null)
	{
	    return new File[] { client.getWorkingDir(projectFolder) };
	}
	return null;
    }

    public boolean isVersionFile(File file)
    {
	String fileName = file.getName();
	// Exact, case-sensitive name match.
	return "PerforceWorking".equals(fileName);
    }

    public Object[] getSettings(String ext)
    {
	// The result starts with ext, followed by one DepotPathFilter per server host. Null servers
	// are ignored, and duplicates are skipped as far as DepotPathFilter equality treats them as
	// equal.
	ArrayList list = new ArrayList(1);
	list.add(ext);	
	DepotSnapshot p4info = client.getPerforceInfo();
	PerforceConnection[] ds = null;
	if (p4info != null)
	{
	    ds = p4info.getServers();
	}
	if (ds != null)
	{
	    int len = ds.length;
	    if (len > 0)
	    {
		for (int i = 0; i < len; i++)
		{
		    if (ds[i] != null)
		    {			
			String host = ds[i].getHost();
			DepotPathFilter filter = new DepotPathFilter(host);
			if (!list.contains(filter))
			{
			    list.add(filter);
			}				
		    }
		}
	    }
	}
	return list.toArray();
    }

    public boolean isLoading()
    {
	return false;
    }

    public boolean isLocked()
    {
	return true;
    }

    public boolean confirmAction(boolean action)
    {
	// Stores the load-all-clients flag and reloads; the answer is always true.
	client.setLoadAllClients(action);
	reloadProject();
	return true;
    }

    public boolean canExport(LoginDialog login, Component component)
    {
	LoginPanel currentMethod = login.getCurrentMethod();
	ClientSpec credential = null;
		
	// Only a PerforceLoginPanel supplies credentials; any other login method leaves them null and
	// the export is refused.
	if (currentMethod instanceof PerforceLoginPanel)
	{
	    PerforceLoginPanel methd = (PerforceLoginPanel) currentMethod;
	    credential = methd.getCredentials();
	}

	if (credential == null)
	{
	    Logger.error("LoginInfo = null");
	    return false;
	}	

	client = new PerforceVcs();
	DepotSnapshot p4info = loadConfig();
	if (p4info == null)
	{
	    p4info = new DepotSnapshot();
	}

	p4info.setClientSpec(credential);
	client.setPerforceInfo(p4info);

	PerforceConnection[] connections = p4info.getServers();
	String user = credential.getUser();
	String clientName = credential.getClient();
	// The credential's root serves as host and its view as port. A connection is added only when
	// both user and host are non-blank.
	String host = credential.getRoot();
	String port = credential.getView();

	// merge new connection
	if (user != null && !user.trim().equals("")
		&& host != null && !host.trim().equals(""))
	{
	    PerforceConnection connection = new PerforceConnection(user, clientName, host, port);

	    if (connections == null)
	    {
		connections = new PerforceConnection[] { connection };
	    }
	    else
	    {
		// The new connection is appended only if no existing one equals it, so repeating the same
		// login keeps the array unchanged.
		List list = Arrays.asList(connections);
		if (!list.contains(connection))
		{
		    ArrayList merged = new ArrayList(list);
		    merged.add(connection);
		    connections = (PerforceConnection[]) merged.toArray(new PerforceConnection[merged.size()]);
		}
	    }
	}

	RevisionEntry[] items = p4info.getRevisions();

	// The selection dialog appears only when no entries were stored. On OK the panel's choices
	// replace both the items and the servers; on cancel the stored or merged values are kept.
	if (items == null || items.length < 1)
	{
	    TeamworkItem[] projects = null;
	    ProjectSelectionPanel panel =
		    new ProjectSelectionPanel(items,
		    ArrayConverter.wrapConnections(connections),
		    client.getTrunkContext(),
		    client.getSettings());
	    DialogWindow dialog = DialogWindow.create(component, true);
	    dialog.setContent(panel);

	    if (dialog.getResult() == DialogWindow.OK)
	    {
		projects = panel.getProjects();
		NamedItem[] ps = panel.getSelectedItems();
		items = ArrayConverter.castToEntries(projects);
		connections = ArrayConverter.unwrapConnections(ps);
	    }
	}

	// Order matters: items and servers are set before the items are loaded, and the project is
	// saved last.
	client.setItems(items);
	p4info.setServers(connections);
	collection.clear();
	client.loadClientInfo(collection, items, getFilePath(), false);
	saveProject();
	return true;
    }

    @Override
    public void onClose()
    {
	super.onClose();
	client.disconnect();
    }

    private DepotSnapshot loadConfig()
    {
	DepotSnapshot p4info = null;
	if (client != null)
	{
	    // canExport sets client before it calls loadConfig, so here the repository is opened from
	    // the base directory and the project file path.
	    p4info = (DepotSnapshot) client.openRepo(baseDirectory, getFilePath(), collection);
	}
	return p4info;
    }

    public ProjectStatus findProjectInfo(RevisionItem2 remote, String localFile)
    {
	ProjectStatus status = null;
	if (remote instanceof RevisionEntry)
	{
	    status = client.findItem((RevisionEntry) remote, localFile);
	}
	return status;
    }

    public RevisionItem2 getProjectInfo(ProjectStatus status)
    {
	RevisionEntry info = null;
	if (status instanceof DepotFile)
	{
	    DepotFile depotFile = (DepotFile) status;
	    // The depot path doubles as the project id, and the client name becomes the project name.
	    RevisionEntry entry = new RevisionEntry(
		    depotFile.getServer(),
		    depotFile.getDepotPath(),
		    status.getProjectName());
	    entry.assignProjectId(depotFile.getDepotPath());
	    entry.assignProjectName(depotFile.getClientName());
	    entry.setFile(depotFile);
	    info = entry;
	}
	// Called even when status is not a DepotFile, in which case null is passed on and returned.
	super.replaceProjectInfo(status, info);
	return info;
    }
        
    public boolean confirmDelete(Component owner, boolean isTag, ProjectStatus project)
    {				
	if (false == project instanceof DepotFile)
	{
	    return false;
	}		
	DepotFile depotFile = (DepotFile) project;
	// A failed sync path check ends the action before any dialog appears.
	if (!client.validateSyncPath(owner, depotFile))
	{
	    return false;
	}
		
	//open dialog
	String clientPath = depotFile.getDepotPath();
	PerforceConnection connection = depotFile.getServer();
	// Mode 0 is a tag and 1 a branch; the same code is passed on to reportResult and
	// handleBranchAction.
	FileBranchMode model = new FileBranchMode(
		isTag ? 0 : 1,
		clientPath, new ServerNode(connection), controller.getRecentComments(), client,
		depotFile.getProjectName(), depotFile.getClientName());	
	CreateBranchDialog dialog = new CreateBranchDialog(model);
	DepotSnapshot p4info = client.getPerforceInfo();
	ServerCache cch = p4info.getCache();

	// Choices saved in the cache preset the dialog's post action and its create checkbox.
	if (cch != null)
	{
	    BranchOptions box = cch.getStore();
	    dialog.resolveUrl(box.getPostAction());
	    dialog.setCreateSelected(box.getSelectDefault());
	}
	
	// A return of 0 means the dialog was confirmed; the chosen action and checkbox are stored back
	// into the cache, which is created if needed.
	if (0 == dialog.showModal(owner))
	{			
	    String action = dialog.getSelectedAction();
	    BranchOptions storage = p4info.getOrCreateCache(true).getStore();
	    storage.setPostAction(action);
	    storage.setSelectDefault(dialog.isCreateSelected());

	    String describe = dialog.getUrl();
	    String targetPath = dialog.getRootUrl();

	    //strip off "/" from tree path.
	    while (targetPath.startsWith("/"))
	    {
		// Strips every leading slash, e.g. //depot/dev becomes depot/dev.
		targetPath = targetPath.substring(1);
	    }
	    String comment = dialog.getComment();
	    controller.addRecentComment(comment);

	    // notify
	    BranchDialog.reportResult(owner, true, isTag ? 0 : 1, null);
	    // With "Do nothing" the result is still reported and true returned, but no follow-up
	    // action runs. Otherwise the new entry's path is the target folder joined with the file
	    // name of the dialog URL.
	    if (!"Do nothing".equals(action))
	    {
		String branchName = depotFile.getProjectName();
		String name = PathUtils.fileName(describe);
		String path = PathUtils.join(targetPath, name);
		RevisionEntry remote = new RevisionEntry(connection, path, branchName);
		controller.handleBranchAction(owner, action, remote,
			getController(),
			project, isTag ? 0 : 1,
			remote.getLocalPath());
	    }
	    return true;
	}
	return false;
    }

    public void updateView(Component owner, ProjectStatus info)
    {
	// Opens the branch delete panel backed by the current client.
	BranchDeletePanel.show(owner, new DefaultBranchDeleteModel(client));
    }
}

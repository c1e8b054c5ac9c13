/*
 * AppContext is the teamwork server strategy for the owner's TeamworkManager. Most item methods
 * cast the UI item to app.vcs.sync.ProjectItem, take its RepositoryConnection, turn that into a
 * session id through lookupLocation, and hand the work to a one-shot helper object such as a
 * checkout, commit, merge, history or template service. Sessions are remembered in the owner's
 * server settings: a ProjectData whose change list holds ServerSessionInfo entries. That list is
 * searched first, and a miss leads to a new login, which may show a login dialog; the same
 * ProjectData root also holds one remembered merge selection. Many public methods only forward to
 * another method under a second name, so behaviour lives in the method they call.
 */
package app.teamwork3;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.List;

import app.db.FileUtils;
import app.dialog.DialogWindow;
import app.host.HostException;
import app.http.ServerConnection;
import app.model8.ActionBase;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeGroup;
import app.model8.ChangeRecord;
import app.model8.CleanupTask;
import app.model8.CommitResult;
import app.model8.ChangeItem;
import app.model8.ConnectionConfig;
import app.model8.CompareResult;
import app.model8.Counter;
import app.model8.ListItem2;
import app.model8.FileRevisionInfo;
import app.model8.FileSelection;
import app.model8.FileSelection2;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.NodeOptions;
import app.model8.OperationResult;
import app.model8.ResultFlag;
import app.model8.ResultHolder;
import app.model8.RevisionInfo;
import app.model8.TempFileSet;
import app.model8.TextValue;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.bug.FileNode;
import app.bug.MergeContext;
import app.bug.TempFile;
import app.net.session.SyncOptions;
import app.selritia.request.CacheEntry;
import app.project.settings.ProjectLoader;
import app.project.settings.ProjectWriter;
import app.sync2.BaseRepository;
import app.sync2.LockOperation;
import app.sync2.TeamworkManager;
import app.sync2.TreeActions;
import app.vcs.sync.MergeEntry;
import app.vcs.sync.ProjectSettings;
import app.vcs.sync.ProjectData;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.vcs.sync.RevisionSet;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.SSOInfo;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.StatusRequest;
import app.util.Logger;
import teamwork.ui.ItemType;
import teamwork.ui.LoginDialog2;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.ui.RepositoryNode;
import teamwork.ui.SwingUtil;
import vpts.workspace.WorkspaceLoader;
import vpts.workspace.WorkspaceSaver;
import app.model.AlternateStyle;
import app.model.DefaultStyle;
import app.doc.DocTemplate;
import app.doc.NumberingSettings;
import app.doc.TemplateInfo;

public class AppContext extends BaseRepository {

	/**
	 * Name that normalizeBranchName returns when no branch name is given, so every blank branch
	 * path ends up on this branch.
	 */
	public static final String DEFAULT_BRANCH = "trunk";
	/**
	 * Name of the general settings file, returned by getInfoFileName and through it by
	 * getConfigFileName.
	 */
	public static final String CONFIG_FILE_NAME = "vpts_config.xml";

	/******************************************************************************
	 * Constructor.
	 *
	 ******************************************************************************/
	public AppContext(TeamworkManager ownerP) {
		// Every method below reaches the manager through the inherited owner field, so the manager
		// must be set before any call is made.
		super(ownerP);
	}
	/******************************************************************************
	 * If branch name is empty returns trunk branch name;
	 ******************************************************************************/
	public static String normalizeBranchName(String nextBranchName) {
		// A name of only whitespace counts as empty, so "  " trims to "" and yields "trunk"; any
		// other name comes back untrimmed, so " dev " stays " dev ".
		if (nextBranchName == null || nextBranchName.trim().equals("")) {
			return DEFAULT_BRANCH;
		}
		else {
			return nextBranchName;
		}
	}
	/**
	 * toCategory, formatBranchName and formatProjectLabel add nothing of their own: each maps a
	 * blank path to the default branch and returns any other path unchanged.
	 */
	public static String toCategory(String branchPath) {
		return normalizeBranchName(branchPath);
	}
	public static String formatBranchName(String branchPath) {
		return normalizeBranchName(branchPath);
	}
	public static String formatProjectLabel(String branchPath) {
		return normalizeBranchName(branchPath);
	}
	/******************************************************************************
	 * action login
	 *
	 ******************************************************************************/
	public ModuleChange runOperation(VcsModule server, Component parentComponent) {
		// A new TeamworkClient is built for each login, and the finally block refreshes the
		// owner's repository even when the login throws or returns null.
		try {
			TeamworkClient client = new TeamworkClient(this);
			return client.login(server);
		}
		finally {
			owner.refreshRepository();
		}
	}
	/******************************************************************************
	 * action logout
	 *
	 ******************************************************************************/
	public boolean logout(VcsModule server) {
		// Logout succeeds only when the server answers with the literal text "true"; a null
		// server, no connection, no answer, "false" or any other text all give false, and the
		// owner's repository is refreshed on every one of these exits.
		try {
			if (server == null) {
				return false;
			}
			// The module must be a ServerInfo, because its project supplies the session id and its
			// address, port, protocol and servlet path supply the request target; any other module
			// type fails this cast.
			ServerInfo serverInfo = (ServerInfo) server;
			Hashtable ht = new Hashtable();
			ht.put("actionType", "14");
			ht.put("sessionId", serverInfo.getProject().getSessionId());
			ServerConnection con = ConnectionHolder.createConnection(
					serverInfo.getServerAddress(),
					serverInfo.getServerPort(),
					serverInfo.getProtocol()).getConnection();

			if (con == null) {
				Logger.warning(getClass().getName() + " : Cannot get connection.");
				return false;
			}

			// The parameters are sent to the server's servlet path, and a null answer is read as a
			// failed request rather than as a refusal.
			String answer = con.getString(serverInfo.getServletPath(), ht);

			if (answer == null) {
				Logger.warning(getClass().getName() + " : Logout fail.");
				return false;
			}

			if ("true".equals(answer)) {
				return true;
			}
			else {
				// An explicit "false" is logged as a failed logout, while an unknown answer
				// returns false with no warning.
				if ("false".equals(answer)) {
					Logger.warning(getClass().getName() + " : Logout fail.");
					return false;
				}
				else {
					return false;
				}
			}
		}
		finally {
			owner.refreshRepository();
		}
	}
	/******************************************************************************
	 * New server state
	 ******************************************************************************/
	public BranchState createState() {
		// Each call gives a fresh, empty ProjectData; rememberLocation and setSelection install it
		// when the owner holds no usable settings.
		return new ProjectData();
	}
	/******************************************************************************
	 * Capability of the item type
	 ******************************************************************************/
	public int getCapability(ItemType type) {
		// The same capability, 1, is reported for every item type, including null; getProjectType
		// forwards here.
		return 1;
	}
	/******************************************************************************
	 * Compares two files of the project
	 ******************************************************************************/
	public ChangeItem createDiffRequest(ConnectionConfig request, File sourceFile, File targetFile) {
		// The request must be the project's settings: the project is imported from the two files.
		return new ProjectImporter(this).importProject((ProjectSettings) request, sourceFile, targetFile);
	}
	/******************************************************************************
	 * action listEntries
	 *
	 ******************************************************************************/
	public NamedItem[] listEntries(ItemType itemType) {
		// Only items that are not deleted are listed, because false is passed as the deleted flag.
		return getFiles(itemType, false);
	}
	/******************************************************************************
	 * child items of the specified parent item
	 ******************************************************************************/
	@Override
	public NamedItem[] getFiles(ItemType parentItemType, boolean deleted) {
		// When listing fails with any exception, the current login is dropped and a reconnect is
		// tried with the owner's saved state and parent component. If the reconnect succeeds, the
		// listing is retried exactly once and a second failure propagates to the caller; if the
		// reconnect fails, the result is null.
		try {
			return new ProjectItemLoader(this).listItems(parentItemType, deleted);
		}
		catch (Exception e) {
			//Drop current login information
			owner.disconnect();
			//Try to reconnect
			if (owner.connectServer(owner.getState(), owner.getParentComponent()).isConnected()) {
				//Retry to get the items
				return new ProjectItemLoader(this).listItems(parentItemType, deleted);
			}
			else {
				return null;
			}
		}

	}
	/******************************************************************************
	 * child items of the specified parent item
	 ******************************************************************************/
	public NamedItem[] fetchForItem(NamedItem parentItem) {
		// Only a ProjectItem parent can have children here; any other NamedItem, and null, gives
		// null.
		if (parentItem instanceof ProjectItem) {
			ProjectItem projectItem = (ProjectItem) parentItem;
			return listChildItems(projectItem);
		}
		return null;
	}
	/******************************************************************************
	 * action listChildEntries
	 ******************************************************************************/
	public NamedItem[] listChildItems(ProjectItem parentProjectItem) {
		// A fresh ProjectItemLoader is built for each call, so no listing state is kept between
		// calls.
		return new ProjectItemLoader(this).listChildItems(parentProjectItem);
	}
	/******************************************************************************
	 * Get items for the repository node
	 *
	 ******************************************************************************/
	public NamedItem[] fetchByQuery(RepositoryNode query) {
		return new ProjectItemLoader(this).listItemsFor(query);
	}
	/******************************************************************************
	 * Check if specified array is the error message received from server
	 * while the repository is being compacted.
	 *
	 ******************************************************************************/
	public static boolean isCompactingMessage(byte[] bytesP) {
		// The length test runs first, so only a payload exactly as long as the message text is
		// decoded into a String. Decoding uses the platform default charset and compares the whole
		// text, so a longer reply that merely starts with the message does not match.
		if (bytesP == null) {
			return false;
		}
		if ("Compacting repository, operation is not allowed.".length() != bytesP.length) {
			return false;
		}
		else {
			if ("Compacting repository, operation is not allowed.".equals(new String(bytesP))) {
				return true;
			}
			else {
				return false;
			}
		}
	}
	/**
	 * isCompacting, isCompactingResponse and isErrorPayload are the same byte test under other
	 * names; a null array gives false in each.
	 */
	public static boolean isCompacting(byte[] bytesP) {
		return isCompactingMessage(bytesP);
	}
	public static boolean isCompactingResponse(byte[] bytesP) {
		return isCompactingMessage(bytesP);
	}
	public static boolean isErrorPayload(byte[] bytesP) {
		return isCompactingMessage(bytesP);
	}
	public static boolean isCompacting(File fileP) throws IOException {
		return isCompactingMessageFile(fileP);
	}
	/******************************************************************************
	 * Check if specified file contains the error message received from server
	 * while the repository is being compacted.
	 *
	 ******************************************************************************/
	public static boolean isCompactingMessageFile(File fileP) throws IOException {
		if (fileP == null) {
			return false;
		}
		// A file length is compared with the message length before the file is opened, so files of
		// any other size are decided without reading them; only a file of exactly that size is
		// loaded into memory.
		if ("Compacting repository, operation is not allowed.".length() == fileP.length()) {
			//Possible error message. Load all file to exactly determinate
			FileInputStream dataIn = new FileInputStream(fileP);
			ByteArrayOutputStream dataOut = new ByteArrayOutputStream();
			// The whole file is copied into memory, and the byte test then decides on the exact
			// contents.
			FileUtils.copyStream(dataIn, dataOut);
			byte[] bytes = dataOut.toByteArray();
			dataOut.close();
			dataIn.close();
			return isCompactingMessage(bytes);
		}
		else {
			//No error
			return false;
		}
	}
	/******************************************************************************
	 * Get session id for the repository connection
	 *
	 ******************************************************************************/
	public String getRepositoryUrl(RepositoryConnection locationP) {
		// The value returned is the session id of the matching remembered session, or of a newly
		// created one, not a URL. Because lookupLocation may log in and show a dialog, this call
		// can block on user input; it returns null when no session can be found or created.
		ServerSessionInfo loc = lookupLocation(locationP);
		if (loc != null) {
			return loc.getSessionId();
		}
		else {
			return null;
		}
	}
	/**
	 * getSessionId, resolveSessionId and getServerUrl return the same session id, and
	 * getSessionFor, getSessionInfo and getServerSessionInfo return the same session, all through
	 * lookupLocation.
	 */
	public String getSessionId(RepositoryConnection locationP) {
		return getRepositoryUrl(locationP);
	}
	/** The session at the location (which may log in); null without one. */
	public ServerSessionInfo getSessionFor(RepositoryConnection locationP) {
		return lookupLocation(locationP);
	}
	public String resolveSessionId(RepositoryConnection locationP) {
		return getRepositoryUrl(locationP);
	}
	public String getServerUrl(RepositoryConnection locationP) {
		return getRepositoryUrl(locationP);
	}
	public ServerSessionInfo getSessionInfo(RepositoryConnection locationP) {
		return lookupLocation(locationP);
	}
	public ServerSessionInfo getServerSessionInfo(RepositoryConnection locationP) {
		return lookupLocation(locationP);
	}
	/******************************************************************************
	 * Try to find location in remembered location list.
	 * If is not found, a new session is requested from the server
	 ******************************************************************************/
	public ServerSessionInfo lookupLocation(RepositoryConnection searchLocationP) {
		// lookupLocation passes true for creation, so a location that is not remembered leads to a
		// new login instead of a null result.
		return searchLocation(searchLocationP, true);
	}
	/******************************************************************************
	 * Try to find location in remembered location list
	 *
	 ******************************************************************************/
	private ServerSessionInfo searchLocation(RepositoryConnection searchLocationP, boolean createP) {
		// A null location gives null at once, with no search of the remembered sessions and no
		// login.
		if (searchLocationP == null) {
			return null;
		}
		else {
			// The owner's settings must be null or a ProjectData here; null settings skip the
			// search, and any other settings type fails the cast.
			ProjectData state = (ProjectData) owner.getServerSettings();
			if (state != null) {
				// The remembered sessions are scanned in list order and the first match wins.
				// Since rememberLocation removes duplicates and appends new sessions at the end,
				// this is also the most recently remembered equal session.
				List rememberedLocations = state.getChanges();
				int size = rememberedLocations.size();
				for (int i = 0; i < size; i++) {
					ServerSessionInfo loc = (ServerSessionInfo) rememberedLocations.get(i);
					if (matchesLocation(loc, searchLocationP)) {
						return loc;
					}
				}
			}
			// Passing false makes this a pure lookup with no login; getHistoryInfo uses it to test
			// whether a session already exists.
			if (createP) {
				return createLocation(searchLocationP);
			}
			else {
				return null;
			}
		}
	}
	/******************************************************************************
	 * Request a new session for the location from the server
	 *
	 ******************************************************************************/
	private ServerSessionInfo createLocation(RepositoryConnection searchLocationP) {
		if (searchLocationP == null) {
			return null;
		}
		else {
			// A location without a url gets a login dialog, but not on a request pool
			// thread. There relogin goes ahead with the url still null.
			if (searchLocationP.getUrl() == null) {
				// On a request pool thread no dialog can be shown, so relogin goes ahead with the
				// url still null, as the comment above says.
				if (app.selritia.request.SelritiaClient.isPoolThread()) {
					//The login dialog is not shown from a pool thread
				}
				else {
					//Launches login dialog, because connection data seems to not being set yet
					LoginDialog2 dialog = new LoginDialog2(searchLocationP);
					// Any other value than OK cancels and returns
					// null without contacting the server.
					if (DialogWindow.OK != SwingUtil.showDialog(owner.getParentComponent(), dialog)) {
						//Connection dialog is canceled
						return null;
					}
					else {
						// The text the dialog returns as the password is stored as the
						// connection's url, and that value is what relogin then sends.
						searchLocationP.setUrl(dialog.getPassword());
					}
				}
			}

			TeamworkClient client = new TeamworkClient(this);
			ServerSessionInfo nextLocation;
			// A new TeamworkClient is built for each attempt, and the relogin result alone decides
			// whether a session exists.
			nextLocation = client.relogin(searchLocationP);

			// After a successful relogin the owner's vcs url is set again from its current session
			// before the new session is returned; a failed relogin leaves that url unchanged.
			if (nextLocation != null) {
				String vcsUrl = owner.getSession().getVcsUrl();
				owner.setVcsUrl(vcsUrl);
				return nextLocation;
			}
			else {
				return null;
			}
		}
	}
	/******************************************************************************
	 * Checks if remembered location matches the repository connection.
	 *
	 ******************************************************************************/
	public boolean matchesLocation(ServerSessionInfo info, RepositoryConnection searchLocationP) {
		// User name and workspace must be equal strings, and the host is compared through
		// sameHost, which may resolve both names over DNS. The domain comparison is null-safe: a
		// null domain matches only a null domain.
		return info.getUserName().equals(searchLocationP.getUserName())
				&& sameHost(info.getHost(), searchLocationP.getHost())
				&& info.getWorkspace().equals(searchLocationP.getWorkspace())
				&& (info.getDomain() == null ? searchLocationP.getDomain() == null : info.getDomain().equals(searchLocationP.getDomain()));
	}
	/******************************************************************************
	 * Checks if specified locations describe same server and project data.
	 *
	 ******************************************************************************/
	public boolean isSameLocation(ServerSessionInfo location1, ServerSessionInfo location2) {
		return location1.getUserName().equals(location2.getUserName())
				&& location1.getHost().equals(location2.getHost())
				&& location1.getWorkspace().equals(location2.getWorkspace())
				&& (location1.getDomain() == null ? location2.getDomain() == null : location1
						.getDomain().equals(location2.getDomain()));
	}
	/******************************************************************************
	 * Check if two host names describe the same host
	 *
	 ******************************************************************************/
	private boolean sameHost(String hostName1, String hostName2) {
		if (hostName1.equals(hostName2)) {
			return true;
		}
		try {
			InetAddress[] address1 = InetAddress.getAllByName(hostName1);
			InetAddress[] address2 = InetAddress.getAllByName(hostName2);

			for (InetAddress addr1 : address1) {
				for (InetAddress addr2 : address2) {
					if (addr1.getHostAddress().equals(addr2.getHostAddress())) {
						return true;
					}
				}
			}
		}
		catch (Exception e) {
			Logger.error(e);
		}

		return false;
	}
	/******************************************************************************
	 * remember new location - add to last position in the remembered list.
	 *
	 * If such used location already exists, it is removed first
	 *
	 ******************************************************************************/
	public void rememberLocation(ServerSessionInfo locationP) {
		if (locationP == null) {
			return;
		}
		BranchState state = owner.getServerSettings();

		// Settings of any other type are dropped and replaced by an empty ProjectData, so the cast
		// below always succeeds.
		if (! (state instanceof ProjectData)) {
			owner.setServerSettings((BranchState) null);
			state = null;
		}

		if (state == null) {
			//Was not other information. Create empty
			state = createState();
			owner.setServerSettings(state);
		}
		List rememberedLocations = ((ProjectData) state).getChanges();
		//In case such location is already included - remove it from the list
		for (int i = rememberedLocations.size() - 1; i >= 0; i -= 1) {
			ServerSessionInfo loc = (ServerSessionInfo) rememberedLocations.get(i);
			if (isSameLocation(loc, locationP)) {
				rememberedLocations.remove(loc);
			}
		}
		rememberedLocations.add(locationP);
	}
	/******************************************************************************
	 * Get list of the project revisions.
	 *
	 ******************************************************************************/
	public Revision[] listRevisions(RepositoryConnection itemTypeP, Integer remoteProjectIdP) {
		// The session id from getRepositoryUrl is passed as the project url, so listing revisions
		// may first log in.
		ProjectListService service = new ProjectListService();
		String projectUrl = getRepositoryUrl(itemTypeP);
		return service.fetchProjectList(itemTypeP, projectUrl, remoteProjectIdP);
	}
	/******************************************************************************
	 * Find the repository revision of the item
	 ******************************************************************************/
	public Revision resolveRevision(app.vcs.sync.ProjectItem item) {
		// The item's source revision is looked up among the revisions listed for the item's own
		// connection.
		return findMatchingRevision(item.getSource(), (RepositoryConnection) item.getItemType());
	}
	public Revision loadRevision(app.vcs.sync.ProjectItem item) {
		return resolveRevision(item);
	}
	public Revision getRevision(Revision abstractVersion, RepositoryConnection connection) {
		return findMatchingRevision(abstractVersion, connection);
	}
	public Revision reloadRevision(Revision abstractVersion, RepositoryConnection connection) {
		return findMatchingRevision(abstractVersion, connection);
	}
	/******************************************************************************
	 * Find the repository revision with the same uuid
	 ******************************************************************************/
	Revision findMatchingRevision(Revision abstractVersion, RepositoryConnection connection) {
		// The full revision list is fetched again on every call, passing -1 as the remote project
		// id; a null or empty list gives null.
		Revision[] array = listRevisions(connection, Integer.valueOf(-1));
		if (array == null || array.length <= 0) return null;
		int length = array.length;
		String revisionUUID = abstractVersion.getUuid();
		// A source that is a RevisionEntry is searched for among the entries of each listed
		// revision, while any other revision is matched by its own uuid. The first match in list
		// order is returned; revisions whose entries are null are skipped.
		boolean mainBranch = abstractVersion instanceof RevisionEntry;
		for (int i = 0; i < length; i++) {
			Revision currentVesion = array[i];
			if (mainBranch) {
				RevisionEntry[] entries = currentVesion.getEntries();
				if (entries == null)
					continue;
				for (RevisionEntry entry : entries)
					if (revisionUUID.equals(entry.getUuid()))
						return entry;
			}
			else
				if (revisionUUID.equals(currentVesion.getUuid())) return currentVesion;
		}
		return null;
	}

	/******************************************************************************
	 * Checks out the files of the item
	 *
	 ******************************************************************************/
	@Override
	public BaseItem openFile(ProjectItem item, int revison, String filePath, ProgressHandle progressHandle) {
		// A fresh FileCheckout does the work, and the item must be an app.vcs.sync.ProjectItem for
		// the cast to succeed.
		FileCheckout checkoutClient = new FileCheckout(this);
		return checkoutClient.checkoutFiles((app.vcs.sync.ProjectItem) item, revison, filePath, progressHandle);
	}
	/******************************************************************************
	 * Requests server update
	 *
	 ******************************************************************************/
	@Override
	public void notifyChange(int virtualVersion,
			ProjectItem name,
			boolean force) {
		// The item's connection supplies both the session id and the item type sent with the
		// version, and force is passed on unchanged.
		app.vcs.sync.ProjectItem item = (app.vcs.sync.ProjectItem) name;
		new SendFileVersionAction().send(
				getRepositoryUrl((RepositoryConnection) item.getItemType()),
				item.getItemType(),
				item.getSource(),
				virtualVersion,
				force);
	}
	/******************************************************************************
	 * Checks the item's project out at the revision, into the path
	 *
	 ******************************************************************************/
	public ListItem2 fetchFile(ProjectItem item, String path, int revision, ProgressHandle progressHandle) {
		// The checkout runs at the given revision into the path, and the progress handle is not
		// passed on to ProjectCheckout.
		return new ProjectCheckout(this).checkoutProject((app.vcs.sync.ProjectItem) item, path, revision);
	}
	/******************************************************************************
	 * Verifies the login result
	 *
	 ******************************************************************************/
	@Override
	public boolean acceptLogin(ModuleChange change) {
		// A fresh LoginVerifier decides whether the login result is accepted.
		return new LoginVerifier(this).verify(change);
	}
	/******************************************************************************
	 * Get file with general settings.
	 *
	 ******************************************************************************/
	@Override
	protected String getInfoFileName() {
		return CONFIG_FILE_NAME;
	}
	/******************************************************************************
	 * Creates helper object to save additional info
	 *
	 ******************************************************************************/
	@Override
	protected ProjectWriter createInfoSaver() {
		// Passwords are saved with the workspace only while logged in to a server whose settings
		// remember the password.
		boolean atServer = false;
		// When not logged in, passwords are not saved; when logged in, the current server's
		// remember-password setting decides.
		if (owner.isLoggedIn()) {
			atServer = owner.getConnection().getServer().isRememberPassword();
		}
		return new WorkspaceSaver(atServer);
	}
	/******************************************************************************
	 * Creates helper object to load additional info
	 *
	 ******************************************************************************/
	@Override
	protected ProjectLoader createInfoLoader() {
		// A new WorkspaceLoader is returned on every call.
		return new WorkspaceLoader();
	}
	/******************************************************************************
	 * Allows merging changes from/to other node in the same repository
	 *
	 ******************************************************************************/
	public boolean supportsMerge() {
		return true;
	}
	/******************************************************************************
	 * Checks if specified item is tag.
	 *
	 ******************************************************************************/
	public boolean isTag(ProjectItem item) {
		// A tag is a RevisionEntry source whose revision is 1. Any other entry, and any source
		// that is not a RevisionEntry, is not a tag; describeKind applies the same rule.
		Revision source = ((app.vcs.sync.ProjectItem) item).getSource();
		if (source instanceof RevisionEntry) {
			return ((RevisionEntry) source).getRevision() == 1;
		}
		else {
			return false;
		}
	}
	/******************************************************************************
	 * No local files are kept for the item
	 ******************************************************************************/
	public File[] getLocalFiles(ProjectItem item) {
		return null;
	}
	/******************************************************************************
	 * Get revision number where specified object was changed.
	 *
	 ******************************************************************************/
	public int getVirtualRevision(ProjectItem item, int itemRevisionNbr) {
		//Increment to create virtual revision for this item
		return itemRevisionNbr + 1;
	}
	/******************************************************************************
	 * action commit
	 *
	 ******************************************************************************/
	public NodeInfo createMergeTask(String comment, String resultFileLocation,
			ProjectItem targetBranch,
			File sourcePath,
			File targetPath,
			int source,
			MergeContext options,
			String destinationPath, boolean blameOption,
			boolean deleteReplaced,
			boolean onlyMarked,
			ProgressHandle progressHandle) {
		// Every argument is handed unchanged and in the same order to a fresh ProjectCommitter.
		ProjectCommitter committer = new ProjectCommitter(this);
		return committer.commitProject(comment, resultFileLocation, targetBranch, sourcePath, targetPath, source, options, destinationPath, blameOption, deleteReplaced, onlyMarked, progressHandle);
	}
	/******************************************************************************
	 * Get current strategy manager.
	 *
	 ******************************************************************************/
	TeamworkManager getManager() {
		// Package-private access to the owner, so helpers in this package can reach the manager.
		return owner;
	}

	/******************************************************************************
	 * Creates checkout task
	 *
	 ******************************************************************************/
	public CleanupTask createCheckoutTask(ProjectItem nextRawVersion,
			int localRevision,
			long allowedDiff,
			boolean refresh,
			File rootPath,
			boolean removeUnknowns, ProgressHandle progressHandle) {
		// The argument order differs from this method's own: refresh and rootPath come before
		// localRevision and allowedDiff in the commit call, so a change to either signature must
		// keep this mapping.
		ProjectCommitter2 committer = new ProjectCommitter2(this);
		return committer.commit((app.vcs.sync.ProjectItem) nextRawVersion, refresh, rootPath, localRevision, allowedDiff, removeUnknowns, progressHandle);
	}
	/******************************************************************************
	 * Read revision and export it as new file with provided location
	 *
	 ******************************************************************************/
	public boolean exportRevision(ProjectItem localVersion, File targetFile, String workspace, int targetRevision) {
		app.vcs.sync.ProjectItem nextLocalVersion = (app.vcs.sync.ProjectItem) localVersion;
		// A Revision is built from the item's loaded description, with the item name used for both
		// name arguments, and numbered with the target revision, so the downloader fetches exactly
		// that revision.
		Revision targetRevisionInfo = new Revision(nextLocalVersion.getLoadedDescription(), nextLocalVersion.getName(), nextLocalVersion.getName());
		targetRevisionInfo.setNumber(targetRevision);
		ProjectFileDownloader client = new ProjectFileDownloader();
		RepositoryConnection repositoryLocation = (RepositoryConnection) nextLocalVersion.getItemType();
		// A null download result gives false; otherwise the result's enabled flag reports success.
		BaseItem result = client.downloadProjectFile(targetRevisionInfo, getRepositoryUrl(repositoryLocation), repositoryLocation, targetFile, workspace);
		if (result != null) {
			return result.isEnabled();
		}
		else {
			return false;
		}
	}
	/**
	 * Get count of changes of the item.
	 *
	 * @param localVersion
	 * @return always 0
	 */
	@Override
	protected int getChangeCount(ProjectItem localVersion) {
		return 0;
	}
	/******************************************************************************
	 * Cancels update of the item
	 *
	 ******************************************************************************/
	@Override
	public void refresh(ProjectItem folderItem) {
		// A fresh UpdateCanceller cancels the update for the item.
		new UpdateCanceller(this).cancelUpdate((app.vcs.sync.ProjectItem) folderItem);
	}
	/******************************************************************************
	 * Creates helper class to manage concurrent operations
	 *
	 ******************************************************************************/
	@Override
	protected TreeActions createProjectState() {
		// No helper for concurrent operations is created; callers receive null.
		return null;
	}
	/******************************************************************************
	 * Check if contribution could be updated to show new version
	 *
	 ******************************************************************************/
	public boolean canShowNewVersion() {
		return false;
	}
	/******************************************************************************
	 * Opens revision history
	 *
	 ******************************************************************************/
	@Override
	public ActionListener createLockAction(ProjectItem targetItem) {
		// Despite its name, this returns a listener that opens the item's revision history.
		return new ShowHistoryListener(this, targetItem);
	}
	/******************************************************************************
	 * Reverts local changes of the files
	 *
	 ******************************************************************************/
	public BaseItem revertFiles(ProjectItem item, FileNode[] updateSetP) {
		// A fresh ProjectReverter reverts the given files of the item.
		ProjectReverter client = new ProjectReverter(this);
		return client.revert((app.vcs.sync.ProjectItem) item, updateSetP);
	}
	/******************************************************************************
	 * Get status info of the item
	 *
	 ******************************************************************************/
	public RevisionSet getStatusInfo(ProjectItem item, StatusRequest updateSet) {
		// A fresh ProjectUpdater produces the status for the requested update set.
		ProjectUpdater client = new ProjectUpdater(this);
		return client.update((app.vcs.sync.ProjectItem) item, updateSet);
	}
	/******************************************************************************
	 * Checks if the item is read only
	 *
	 ******************************************************************************/
	@Override
	public boolean isBusy(ProjectItem item) {
		// Only a sync ProjectItem whose type is a RepositoryConnection can be busy, and it is busy
		// exactly when that connection is read-only; any other item, including null, gives false.
		if (item instanceof app.vcs.sync.ProjectItem && item.getItemType() instanceof RepositoryConnection) {
			return ((RepositoryConnection) ((app.vcs.sync.ProjectItem) item).getItemType()).isReadOnly();
		}
		else {
			return false;
		}
	}
	/******************************************************************************
	 * Check the item for conflicts
	 *
	 ******************************************************************************/
	public ConflictCheckResult getDiffData(ProjectItem folderItem, MergeContext syncOptions) {
		// A fresh FileConflictChecker checks the item against the sync options.
		FileConflictChecker client = new FileConflictChecker(this);
		return client.checkFileConflicts((app.vcs.sync.ProjectItem) folderItem, syncOptions);
	}
	/******************************************************************************
	 * Get file with annotations
	 *
	 ******************************************************************************/
	@Override
	public TempFile getAnnotation(ProjectItem item, String localPathP, int nextRemoteVersion) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) item;
		//Request for file content from remote repository
		FileContentFetcher client = new FileContentFetcher();
		RepositoryConnection repositoryLocation = (RepositoryConnection) folderItem.getItemType();
		// The item's loaded description, the local path and the remote version identify the file
		// whose annotated content is fetched.
		return client.fetchFileContent(getRepositoryUrl(repositoryLocation), repositoryLocation, folderItem.getLoadedDescription(), localPathP, nextRemoteVersion);
	}
	/******************************************************************************
	 * Get file remote history info
	 *
	 ******************************************************************************/
	@Override
	public ItemResult getFileHistory(ProjectItem item, String fileName, int checkingVersion) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) item;
		ItemQueryService client = new ItemQueryService();
		RepositoryConnection repositoryLocation = (RepositoryConnection) folderItem.getItemType();
		// The history request is identified by the item's loaded description, the file name and
		// the version being checked.
		return client.queryItem(getRepositoryUrl(repositoryLocation), repositoryLocation, folderItem.getLoadedDescription(), fileName, checkingVersion);
	}
	/******************************************************************************
	 * Get Project revision changes info
	 *
	 ******************************************************************************/
	public ValueItem<ChangeRecord[]> getLogEntries(ProjectItem item, Integer localWriterRevision) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) item;
		RevisionListService client = new RevisionListService(this);
		RepositoryConnection repositoryLocation = (RepositoryConnection) folderItem.getItemType();
		// Unlike the other fetchers here, RevisionListService receives this context.
		return client.fetchRevisions(getRepositoryUrl(repositoryLocation), repositoryLocation, folderItem.getLoadedDescription(), localWriterRevision);
	}
	/******************************************************************************
	 * Get Project revision changes info
	 *
	 ******************************************************************************/
	public ValueItem<ChangeGroup> getRevisionChanges(ProjectItem item, int nextVersionP) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) item;
		ProjectRevisionFetcher client = new ProjectRevisionFetcher();
		RepositoryConnection repositoryLocation = (RepositoryConnection) folderItem.getItemType();
		// The revision changes are requested for the item's loaded description at the given
		// version.
		return client.fetchProjectRevision(getRepositoryUrl(repositoryLocation), repositoryLocation, folderItem.getLoadedDescription(), nextVersionP);
	}
	/******************************************************************************
	 * Get kind of the item: tag, branch or trunk
	 ******************************************************************************/
	public static String describeKind(app.vcs.sync.ProjectItem projectItem) {
		// A RevisionEntry source with revision 1 is "Tag", any other RevisionEntry is "Branch",
		// and any other source is "Trunk". Because a null source is not a RevisionEntry, it is
		// reported as "Trunk".
		String nextType;

		Revision repositoryVersion = projectItem.getSource();
		if (repositoryVersion instanceof RevisionEntry) {
			if (((RevisionEntry) repositoryVersion).getRevision() == 1) {
				//This is tag
				nextType = "Tag";
			}
			else {
				nextType = "Branch";
			}
		}
		else {
			nextType = "Trunk";
		}
		return nextType;
	}
	/******************************************************************************
	 * Resolve branch of the item
	 *
	 ******************************************************************************/
	public ResultHolder createBlameTask(ProjectItem item, ActionBase descriptorP) {
		BranchResolver client = new BranchResolver(this);
		// A fresh BranchResolver resolves the item's branch for the given action.
		return client.resolveBranch((app.vcs.sync.ProjectItem) item, descriptorP);
	}
	/******************************************************************************
	 * Returns latest known revision info of the item
	 *
	 ******************************************************************************/
	public OperationResult getHistoryInfo(ProjectItem text, boolean fromSelritia) {
		// Without a remembered session this returns null and neither logs in nor shows a dialog,
		// because searchLocation is called with creation off.
		if (searchLocation((RepositoryConnection) text.getItemType(), false) == null) {
			//Not logged in, can't request
			return null;
		}
		if (fromSelritia) {
			app.selritia.request.SelritiaClient selritia = owner.getNotifier();
			// When reading from the notification client, cached contents come from a non-blocking
			// load first.
			CacheEntry server = selritia.loadCachedAsync(text.getItemType(), false, null);

			//Use cached info if it is not older than 30 seconds
			if (server != null && server.getAgeSeconds() <= 30L) {
				// A cache entry at most 30 seconds old is used as it is; an older or missing entry
				// falls through to the load below.
				return findRevisionInfo(text, (NamedItem[]) server.getValue());
			}

			return findRevisionInfo(text, selritia.loadCached(text.getItemType()));
		}
		else {
			// Without the notification client, the update info is asked from the server directly.
			UpdateInfoFetcher client = new UpdateInfoFetcher();
			app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) text;
			RepositoryConnection repositoryLocation = (RepositoryConnection) folderItem.getItemType();
			return client.fetchUpdateInfo(folderItem, getRepositoryUrl(repositoryLocation), repositoryLocation);
		}
	}
	/******************************************************************************
	 * Search for item revision
	 *
	 ******************************************************************************/
	private OperationResult findRevisionInfo(ProjectItem owner, NamedItem[] items) {
		// The parameter named owner is the item being sought, not the manager field. An item equal
		// to it gives its own source number; otherwise each listed item's entries are searched for
		// the sought item's source uuid. The result carries that revision number as its code and
		// the item's name as its message, and succeeds when the number exceeds the sought item's
		// flags; for example, flags 5 and revision 7 give code 7 with success true.
		if (items != null) {
			for (NamedItem item : items) {
				if (item instanceof app.vcs.sync.ProjectItem) {
					if (item.equals(owner)) {
						//Found item. Get it's last known revision
						int nextUnlockedRevision = ((app.vcs.sync.ProjectItem) item).getSource().getNumber();
						OperationResult result = new OperationResult();
						result.setCode(nextUnlockedRevision);
						result.setSuccess(nextUnlockedRevision > owner.getFlags());
						result.setMessage(owner.getName());
						return result;
					}
					else {
						RevisionEntry[] array = ((app.vcs.sync.ProjectItem) item).getSource().getEntries();
						if (array != null) {
							int size = array.length;
							for (int i = 0; i < size; i += 1) {
								RevisionEntry ver = array[i];
								if (ver.getUuid().equals(((app.vcs.sync.ProjectItem) owner).getSource().getUuid())) {
									//Revision match
									int nextUnlockedRevision = ver.getNumber();
									OperationResult result = new OperationResult();
									result.setCode(nextUnlockedRevision);
									result.setSuccess(nextUnlockedRevision > owner.getFlags());
									result.setMessage(owner.getName());
									return result;
								}
							}
						}
					}
				}
			}
		}
		// No items, or no equal item or matching entry, gives null.
		return null;
	}
	/******************************************************************************
	 * Find branch revision of the item
	 *
	 ******************************************************************************/
	public BaseItem createRelocateTask(ProjectItem folderName, TextValue nextLocation) {
		BranchRevisionRequest client = new BranchRevisionRequest(this);
		// A fresh BranchRevisionRequest finds the item's branch revision for the next location.
		return client.findBranchRevision((app.vcs.sync.ProjectItem) folderName, nextLocation);
	}
	/******************************************************************************
	 * Adds remote related actions
	 *
	 ******************************************************************************/
	@Override
	public boolean hasRemoteActions() {
		return true;
	}
	/******************************************************************************
	 * Send request for the current connection location
	 *
	 ******************************************************************************/
	@Override
	public BaseItem getRemoteInfo(String remotePath, String increment) {
		// The location comes from the owner's current connection, not from an argument. When no
		// session can be found or created for it, no request is sent and the result is null.
		RepositoryConnection connection = (RepositoryConnection) owner.getConnection().getLocation();
		ServerSessionInfo projectLocation = lookupLocation(connection);
		if (projectLocation == null) {
			return null;
		}
		ResetPasswordAction client = new ResetPasswordAction();
		// The request carries the session id, the session's context path, the connection, the
		// remote path and the increment.
		return client.send(
				projectLocation.getSessionId(),
				projectLocation.getContextPath(),
				connection,
				remotePath,
				increment);
	}
	/******************************************************************************
	 * Creates merge request
	 *
	 ******************************************************************************/
	public MergeRequest createCopyTask(RevisionInfo prjVersion, ProjectItem baseItem, ProjectItem targetItem, ProgressHandle progressHandleP) {
		MergeTaskRunner client = new MergeTaskRunner(this);
		// A fresh MergeTaskRunner builds the merge request from the project version, the base item
		// and the target item.
		return client.doMerge(prjVersion, baseItem, targetItem, progressHandleP);
	}
	/******************************************************************************
	 * Action merge into current
	 *
	 ******************************************************************************/
	@Override
	public NodeOptions mergeProjects(ProjectItem leftItem, ProjectItem rightItem, MergeRequest mergeRequest, MergeContext mergeKey, ProgressHandle progressHandle) {
		MergeTaskHandler client = new MergeTaskHandler(this);
		// Both items must be app.vcs.sync.ProjectItem instances for the casts to succeed.
		return client.merge((app.vcs.sync.ProjectItem) leftItem, (app.vcs.sync.ProjectItem) rightItem, mergeRequest, mergeKey, progressHandle);
	}
	/******************************************************************************
	 * Clears stored selection
	 *
	 ******************************************************************************/
	public void resetSelection(ProjectItem item) {
		// There is only one stored selection, so this clears it whatever item is given.
		setSelection((MergeEntry) null);
	}
	/******************************************************************************
	 * Save selection to the server state
	 *
	 ******************************************************************************/
	public void setSelection(MergeEntry selection) {
		// Unlike getSelection, the settings are fetched with loadServerSettings(true), and any
		// result that is not a ProjectData is replaced by fresh settings, so the selection always
		// has a ProjectData to be stored in.
		BranchState state = owner.loadServerSettings(true);

		if (! (state instanceof ProjectData)) {
			//Create new settings
			state = createState();
			owner.setServerSettings(state);
		}
		((ProjectData) state).setRoot(selection);
	}
	/******************************************************************************
	 * Get previously stored selection
	 *
	 ******************************************************************************/
	public MergeEntry getSelection() {
		// Reading never creates settings: when no ProjectData is held, the result is null.
		BranchState state = owner.getServerSettings();

		if (state instanceof ProjectData) {
			return ((ProjectData) state).getRoot();
		}
		else {
			return null;
		}
	}
	/******************************************************************************
	 * Clear previously stored selection
	 *
	 ******************************************************************************/
	public void clearSelection() {
		// When no ProjectData is held, nothing is created and there is nothing to clear.
		BranchState state = owner.getServerSettings();

		if (state instanceof ProjectData) {
			((ProjectData) state).setRoot((MergeEntry) null);
		}
	}
	/******************************************************************************
	 * Export the revisions of the item
	 *
	 ******************************************************************************/
	public FileSelection2 createExportTask(File nextPath, ProjectItem nextUnlockedItems, int[] nextRevision) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) nextUnlockedItems;
		MultiRevisionExporter client = new MultiRevisionExporter();
		RepositoryConnection repositoryLocation = (RepositoryConnection) folderItem.getItemType();
		// The selected revisions and the target folder are passed with the item's session id and
		// connection to a fresh MultiRevisionExporter.
		return client.exportRevisions(getRepositoryUrl(repositoryLocation), repositoryLocation, nextPath, folderItem, nextRevision);
	}
	/******************************************************************************
	 * Creates config item
	 *
	 ******************************************************************************/
	@Override
	public FileSelection createConfig() {
		SynpatFetcher client = new SynpatFetcher(this);
		// A fresh SynpatFetcher supplies the config item.
		return client.fetchSynpat();
	}
	/******************************************************************************
	 * Creates action for the current server project
	 *
	 ******************************************************************************/
	@Override
	public ActionListener createHelpAction() {
		// The owner's first module state must be a ServerInfo. The session id of its project is
		// passed to the listener as the branch name, together with the project's session info.
		VcsModule state = owner.getStateAt(0);
		ServerInfo serverInfo = (ServerInfo) state;
		ServerSessionInfo nextDescription = serverInfo.getProject();
		String sessionId = nextDescription.getSessionId();
		return new OpenBranchListener(this, sessionId, nextDescription);
	}
	/******************************************************************************
	 * Creates helper class to refresh items
	 *
	 ******************************************************************************/
	@Override
	protected LockOperation createRefresher() {
		// No refresher helper is created; callers receive null.
		return null;
	}
	/******************************************************************************
	 * Completes the config item and closes connection
	 *
	 ******************************************************************************/
	@Override
	public void setConfig(FileSelection nextCsrfItem) {
		ConnectionCloser client = new ConnectionCloser(this);
		// A fresh ConnectionCloser completes the config item and closes the connection.
		client.completeAndClose(nextCsrfItem);
	}
	/******************************************************************************
	 * Send file info to server
	 *
	 ******************************************************************************/
	@Override
	public ResultFlag createCommitTask(FileSelection nextCsrfItem, File[] files, String[] remotePaths, String messageP) {
		PatchInfoFetcher client = new PatchInfoFetcher(this);
		// The files, remote paths and message are handed unchanged to a fresh PatchInfoFetcher.
		return client.requestPatchInfo(nextCsrfItem, files, remotePaths, messageP);
	}
	/******************************************************************************
	 * Commit document templates
	 *
	 ******************************************************************************/
	@Override
	public TempFileSet getCommitOptions(boolean createNew, String remotePath, int itemType,
			TemplateInfo[] templateInfos, DefaultStyle[] defaultStyles, AlternateStyle[] alternateStyles, DocTemplate[] docTemplates,
			NumberingSettings fullVersion) {
		DocTemplateCommitter client = new DocTemplateCommitter(this);
		// Every template argument is handed unchanged and in the same order to a fresh
		// DocTemplateCommitter.
		return client.commitDocTemplate(createNew, remotePath, itemType, templateInfos, defaultStyles, alternateStyles, docTemplates, fullVersion);
	}
	/******************************************************************************
	 * Download document template of the revision to the file.
	 *
	 ******************************************************************************/
	@Override
	public boolean downloadTemplate(String movedFileFullName, long sourceRevNumber, File newFileLocation) {
		DocTemplateDownloader client = new DocTemplateDownloader(this);
		// A fresh DocTemplateDownloader writes the template of the given revision to the new file
		// location.
		return client.downloadDocTemplate(movedFileFullName, sourceRevNumber, newFileLocation);
	}
	/******************************************************************************
	 * Get tag info of the item
	 *
	 ******************************************************************************/
	@Override
	public Counter getSyncInfo(ProjectItem itemTypeP) {
		RepositoryConnection repositoryLocation = (RepositoryConnection) ((app.vcs.sync.ProjectItem) itemTypeP).getItemType();
		TagInfoService client = new TagInfoService(this);
		// A fresh TagInfoService receives the item's session id and connection along with the item
		// itself.
		return client.fetchTagInfo(getRepositoryUrl(repositoryLocation), repositoryLocation, itemTypeP);
	}
	/******************************************************************************
	 * Gets branch info of the item.
	 *
	 ******************************************************************************/
	@Override
	public FileRevisionInfo getFileStatus(ProjectItem itemTypeP) {
		RepositoryConnection repositoryLocation = (RepositoryConnection) ((app.vcs.sync.ProjectItem) itemTypeP).getItemType();
		BranchInfoRequest client = new BranchInfoRequest(this);
		// A fresh BranchInfoRequest receives the item's session id and connection along with the
		// cast item.
		return client.fetchBranchInfo(getRepositoryUrl(repositoryLocation), repositoryLocation, (app.vcs.sync.ProjectItem) itemTypeP);
	}
	/******************************************************************************
	 * Get project info of the item
	 *
	 ******************************************************************************/
	@Override
	public SyncOptions getTags(ProjectItem folderItem) {
		RepositoryConnection repositoryLocation = (RepositoryConnection) ((app.vcs.sync.ProjectItem) folderItem).getItemType();
		ProjectInfoService client = new ProjectInfoService(this);
		// The project info is requested for the item's loaded description.
		return client.fetchProjectInfo(getRepositoryUrl(repositoryLocation), repositoryLocation, folderItem.getLoadedDescription());
	}
	/******************************************************************************
	 * Branches and tags can not be committed
	 *
	 ******************************************************************************/
	@Override
	public boolean canCommit(ProjectItem nextItem) {
		boolean canCommit = super.canCommit(nextItem);
		if (canCommit) {
			// The base class verdict must already allow the commit; it is then refused for any
			// item whose source is a RevisionEntry, so branches and tags are never committed.
			canCommit &= !(((app.vcs.sync.ProjectItem) nextItem).getSource() instanceof RevisionEntry);
		}
		return canCommit;
	}
	/******************************************************************************
	 * Checks if node could be branched to specified item
	 *
	 ******************************************************************************/
	@Override
	public boolean canBranchTo(ProjectItem fromItem, ProjectItem target) {
		// From an item at revision -1, only a target at revision 0 is allowed. From any other
		// item, a target at revision 0 is refused. A nonzero target is allowed unless it is a
		// RevisionEntry and another entry of the same parent has an author equal to the target's
		// note; for example, a target note "x" with a sibling whose author is "x" gives false.
		boolean fromExists = fromItem.getRevision() == -1;
		if (fromExists) {
			return target.getRevision() == 0;
		}
		else {
			if (target.getRevision() != 0) {
				Revision existingRevision = ((app.vcs.sync.ProjectItem) target).getSource();
				if (existingRevision instanceof RevisionEntry) {
					RevisionEntry[] entries = ((RevisionEntry) existingRevision).getParent().getEntries();
					String nextAuthor = ((RevisionEntry) existingRevision).getNote();
					if (entries != null) {
						for (RevisionEntry entry : entries) {
							// Entries are compared by identity, so only the target's own entry
							// object is skipped when looking for a conflicting author.
							if (entry != existingRevision) {
								//Another entry with the same value - conflict
								if (entry.getAuthor().equals(nextAuthor)) {
									return false;
								}
							}
						}
					}
				}
				return true;
			}
			else {
				return false;
			}
		}
	}
	/******************************************************************************
	 * Checks if specified local file could be added to repository
	 *
	 ******************************************************************************/
	public boolean acceptsFile(File file) {
		// No local file is accepted; isVersioned forwards here.
		return false;
	}

	/**
	 * Helpers below are created on first request and then reused for the life of this context.
	 */
	private SessionService branchHelper = null;
	/** Gets local branch helper. */
	public SessionService getBranchHelper() {
		if (branchHelper == null) branchHelper = new SessionService(this);
		return branchHelper;
	}
	private TaskManagerClient mergeHelper = null;
	public TaskManagerClient getMergeHelper() {
		if (mergeHelper == null) mergeHelper = new TaskManagerClient(this);
		return mergeHelper;
	}
	/**
	 * The unqualified SelritiaClient is the one in this package, a different class from the fully
	 * qualified app.selritia.request.SelritiaClient used in createLocation and getHistoryInfo.
	 */
	private SelritiaClient tagHelper = null;
	/** The notification server's client of this context: getTagHelper. */
	public SelritiaClient getClient() {
		return getTagHelper();
	}

	public SelritiaClient getTagHelper() {
		if (tagHelper == null) tagHelper = new SelritiaClient(this);
		return tagHelper;
	}
	/******************************************************************************
	 * Get latest revision of the item, -1 if not logged in
	 *
	 ******************************************************************************/
	public long fireUnlocked(ProjectItem local) {
		// The session is looked up for the owner's current location, and that lookup may log in
		// again. A missing session returns -1, the same as not being logged in.
		if (owner.isLoggedIn()) {
			RepositoryConnection nextItemType = (RepositoryConnection) owner.getConnection().getLocation();
			ServerSessionInfo location = lookupLocation(nextItemType);
			if (location == null) {
				return -1;
			}
			LatestRevisionService helper = new LatestRevisionService(owner);
			return helper.fetchLatestRevision(location.getSessionId(), local);
		}
		else {
			return -1;
		}
	}
	/******************************************************************************
	 * Get disk space info of the server
	 *
	 ******************************************************************************/
	public DiskSpaceInfo getLatestChange() {
		// Long.MAX_VALUE with no further data is the answer both when not logged in and when no
		// session can be found or created, so callers see no disk limit in either case.
		if (owner.isLoggedIn()) {
			RepositoryConnection nextItemType = (RepositoryConnection) owner.getConnection().getLocation();
			ServerSessionInfo location = lookupLocation(nextItemType);
			if (location == null) {
				return new DiskSpaceInfo(Long.MAX_VALUE, null);
			}
			DiskSpaceRequest helper = new DiskSpaceRequest(owner);
			return helper.fetchDiskSpace(location.getSessionId());
		}
		else {
			//Disabled
			return new DiskSpaceInfo(Long.MAX_VALUE, null);
		}
	}
	/******************************************************************************
	 * Get revision info of the item, -1 if not logged in
	 *
	 ******************************************************************************/
	public long countRevisions(ProjectItem local, int interval) {
		// -1 is returned both when not logged in and when no session exists; otherwise
		// RevisionFetcher reports for the item and interval.
		if (owner.isLoggedIn()) {
			RepositoryConnection nextItemType = (RepositoryConnection) owner.getConnection().getLocation();
			ServerSessionInfo location = lookupLocation(nextItemType);
			if (location == null) {
				return -1;
			}
			RevisionFetcher helper = new RevisionFetcher(owner);
			return helper.fetchRevision(location.getSessionId(), local, interval);
		}
		else {
			//Disabled
			return -1;
		}
	}
	/******************************************************************************
	 * Query revisions of the item
	 *
	 ******************************************************************************/
	@Override
	public ValueItem<ChangeRecord[]> getChangeSets(ProjectItem item, String chars, String next,
			String nextTypeP, String localDestination,
			boolean secureConnection) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) item;
		RepositoryConnection validSiteLocation = (RepositoryConnection) folderItem.getItemType();
		RevisionQueryService revisionQueryService = new RevisionQueryService(this);
		// The item's connection supplies only the session id; the query strings and the
		// secure-connection flag are passed on unchanged.
		return revisionQueryService.fetchRevisions(getRepositoryUrl(validSiteLocation), folderItem, chars, next, nextTypeP, localDestination, secureConnection);
	}
	/******************************************************************************
	 * Get file of the revision
	 *
	 ******************************************************************************/
	@Override
	public BaseItem getFileAtRevision(ProjectItem item, String localPathP, int localRevision, File outFileP) {
		app.vcs.sync.ProjectItem folderItem = (app.vcs.sync.ProjectItem) item;
		RepositoryConnection validSiteLocation = (RepositoryConnection) folderItem.getItemType();
		DiagramShapeFetcher fileFetcher = new DiagramShapeFetcher(this);
		// A fresh DiagramShapeFetcher writes the file of the given revision into the output file.
		return fileFetcher.fetchDiagramShape(getRepositoryUrl(validSiteLocation), folderItem, localPathP, localRevision, outFileP);
	}
	/******************************************************************************
	 * Get property value for current server, null if not logged in.
	 *
	 ******************************************************************************/
	public String getPropertyValue(String nvpName, boolean clearValueP) {
		// Returns null when not logged in or when no session exists for the owner's current
		// location; otherwise SwingFlagRequest asks the server for the value under that session.
		if (owner.isLoggedIn()) {
			ServerSessionInfo location = lookupLocation((RepositoryConnection) owner.getConnection().getLocation());
			if (location == null) {
				return null;
			}
			SwingFlagRequest helper = new SwingFlagRequest(owner);
			return helper.sendSwingFlag(location.getSessionId(), nvpName, clearValueP);
		}
		else {
			return null;
		}
	}
	/******************************************************************************
	 * Send login request
	 *
	 * @throws HostException
	 *
	 ******************************************************************************/
	public SSOInfo getOperationResult(VcsModule serverInfo) throws HostException {
		// A fresh LoginService sends the login for the module, and HostException from it reaches
		// the caller.
		LoginService client = new LoginService(this);
		return client.login(serverInfo);
	}
	/******************************************************************************
	 * The repository operations under the names the teamwork manager calls them by
	 ******************************************************************************/
	public ModuleChange createDialog(VcsModule server, Component parentComponent) {
		// createDialog and login with a component both run the full login action, including the
		// repository refresh.
		return runOperation(server, parentComponent);
	}
	public ModuleChange login(VcsModule server, Component parentComponent) {
		return runOperation(server, parentComponent);
	}
	/**
	 * Logs in again for the connection directly, with no search of remembered sessions and no
	 * login dialog.
	 */
	public ServerSessionInfo login(RepositoryConnection connection) {
		return new TeamworkClient(this).relogin(connection);
	}
	public SSOInfo requestSsoInfo(VcsModule serverInfo) throws HostException {
		return getOperationResult(serverInfo);
	}
	/**
	 * canHandle forwards to logout, so calling it sends the logout request and returns that
	 * result.
	 */
	public boolean canHandle(VcsModule server) {
		return logout(server);
	}
	public int getProjectType(ItemType type) {
		return getCapability(type);
	}
	public BranchState getState() {
		return createState();
	}
	public NamedItem[] getAllFiles(ItemType itemType) {
		return listEntries(itemType);
	}
	public NamedItem[] getFilesFor(RepositoryNode query) {
		return fetchByQuery(query);
	}
	public NamedItem[] getChildren(NamedItem parentItem) {
		return fetchForItem(parentItem);
	}
	/** The teamwork server is reached over the network: a connected client is online. */
	public boolean isOnline() {
		return true;
	}
	public boolean isConnected() {
		return owner.isLoggedIn();
	}
	public boolean isTagged(ProjectItem item) {
		return isTag(item);
	}
	public NodeInfo createCommitJob(String comment, String resultFileLocation, ProjectItem targetBranch, File sourcePath,
			File targetPath, int source, MergeContext options, String destinationPath, boolean blameOption,
			boolean deleteReplaced, boolean onlyMarked, ProgressHandle progressHandle) {
		return createMergeTask(comment, resultFileLocation, targetBranch, sourcePath, targetPath, source, options,
				destinationPath, blameOption, deleteReplaced, onlyMarked, progressHandle);
	}
	public File[] getPaths(ProjectItem item) {
		return getLocalFiles(item);
	}
	public boolean exportTo(ProjectItem item, File targetFile, String workspace, int targetRevision) {
		return exportRevision(item, targetFile, workspace, targetRevision);
	}
	public ValueItem<ChangeRecord[]> getRevisions(ProjectItem item, Integer revision) {
		return getLogEntries(item, revision);
	}
	public ResultHolder getRevisionInfo(ProjectItem item, ActionBase action) {
		return createBlameTask(item, action);
	}
	public OperationResult getDiffOptions(ProjectItem item, boolean fromSelritia) {
		return getHistoryInfo(item, fromSelritia);
	}
	public BaseItem getDiffSource(ProjectItem item, TextValue location) {
		return createRelocateTask(item, location);
	}
	public MergeRequest mergeTo(RevisionInfo version, ProjectItem baseItem, ProjectItem targetItem, ProgressHandle progressHandle) {
		return createCopyTask(version, baseItem, targetItem, progressHandle);
	}
	public void unlock(ProjectItem item) {
		resetSelection(item);
	}
	public boolean isVersioned(File file) {
		return acceptsFile(file);
	}
	/**
	 * This int overload adds one to the revision through getVirtualRevision, so revision 4 gives 4
	 * + 1 = 5.
	 */
	@Override
	public int resolveRevision(ProjectItem item, int revision) {
		return getVirtualRevision(item, revision);
	}
	@Override
	public BaseItem getSelectedFiles(ProjectItem item, FileNode[] files) {
		return revertFiles(item, files);
	}
	@Override
	public ConflictCheckResult checkConflicts(ProjectItem item, MergeContext context) {
		return getDiffData(item, context);
	}
	/**
	 * Overload choice decides the result type: an int revision returns the ChangeGroup of
	 * getRevisionChanges, while an Integer, as in getRevisions and getHistory, selects the
	 * ChangeRecord[] log version.
	 */
	@Override
	public ValueItem<ChangeGroup> getLogEntries(ProjectItem item, int revision) {
		return getRevisionChanges(item, revision);
	}
	/** The teamwork manager whose modules and sessions this context works with. */
	public TeamworkManager getWorkspace() {
		return owner;
	}
	public TeamworkManager getItems() {
		return owner;
	}
	/**
	 * getItems, getServerInfos, getProjectManager and getProject all return the same owner as
	 * getWorkspace.
	 */
	public TeamworkManager getServerInfos() {
		return owner;
	}
	public TeamworkManager getProjectManager() {
		return owner;
	}
	public TeamworkManager getProject() {
		return owner;
	}
	/** The access token of the session at the location (which may log in); null without one. */
	public String getAuthToken(RepositoryConnection location) {
		ServerSessionInfo session = lookupLocation(location);
		return session == null ? null : session.getToken();
	}
	/** Downloads the item's project at the revision into the file, in the format named (exportRevision). */
	public boolean fetchRevision(ProjectItem item, File targetFile, String format, int revision) {
		// The format string is passed as exportRevision's workspace argument.
		return exportRevision(item, targetFile, format, revision);
	}
	private AttachmentIconProvider iconProvider;
	/** Draws the icons of the attachments the SelriTia client lists. */
	public AttachmentIconProvider getIconProvider() {
		// Created on first request and then reused.
		if (iconProvider == null) {
			iconProvider = new AttachmentIconProvider();
		}
		return iconProvider;
	}
	/** The session id the server gave the connection's location. */
	public String findModulePath(RepositoryConnection connection) {
		// Returns the session id for the connection, which may log in first.
		return getSessionId(connection);
	}
	/** A session the server opened is remembered for its location. */
	public void setSessionInfo(ServerSessionInfo session) {
		rememberLocation(session);
	}
	/** New, empty server settings. */
	public BranchState build() {
		return createState();
	}
	public String getConfigFileName() {
		return getInfoFileName();
	}
	/** Writes the client's workspace config. */
	public boolean saveConfig() {
		// The workspace config is written through the inherited saveScmInfo, using the saver built
		// by createInfoSaver.
		return saveScmInfo();
	}
	/** Reads the client's workspace config for the login. */
	public boolean connect(ModuleChange change) {
		// The workspace config is read through the inherited loadScmInfo.
		return loadScmInfo(change);
	}
	public void addBackupListener(app.sync2.BackupListener listener) {
		addListener(listener);
	}
	public void removeBackupListener(app.sync2.BackupListener listener) {
		removeListener(listener);
	}
	/** A merge is remembered until the next commit of its project sends it. */
	public void publish(MergeEntry entry) {
		// Publishing replaces whatever merge selection is already stored, since only one is held.
		setSelection(entry);
	}
	public MergeEntry getMergeEntry() {
		return getSelection();
	}
	/** After a commit the remembered merge is sent: it is dropped. */
	public void flushState() {
		clearSelection();
	}
	public DiskSpaceInfo getDiskSpaceInfo() {
		return getLatestChange();
	}
	/** The item's project as the server lists it now. */
	public Revision findRevisionFor(app.vcs.sync.ProjectItem item) {
		return resolveRevision(item);
	}
	public Revision refreshRevision(app.vcs.sync.ProjectItem item) {
		return resolveRevision(item);
	}
	/** A project the lists leave out: one with no entry on a branch path (see ProjectItem.isUnused). */
	public boolean isExcluded(app.vcs.sync.ProjectItem item) {
		return item.isUnused();
	}
	public ValueItem<ChangeRecord[]> getHistory(ProjectItem item, Integer revision) {
		return getLogEntries(item, revision);
	}
	/** A session token the server hands for the project (none: the admin session). */
	public String requestSessionToken(String projectId, boolean swing) {
		// The project id is passed as the property name and the swing flag as the clear flag.
		return getPropertyValue(projectId, swing);
	}
	/** The revisions of the item, exported into the folder. */
	public FileSelection2 getStatus(File folder, ProjectItem item, int[] revisions) {
		// The arguments are reordered for createExportTask: item, folder and revisions map onto
		// its parameters, in that order.
		return createExportTask(folder, item, revisions);
	}
	/** Brings the item's project to the revision: its checkout. */
	public CleanupTask createUpdate(ProjectItem item, int revision, long allowedDiff, boolean refresh, File rootPath,
			boolean removeUnknowns, ProgressHandle progressHandle) {
		// The revision becomes the checkout's local revision.
		return createCheckoutTask(item, revision, allowedDiff, refresh, rootPath, removeUnknowns, progressHandle);
	}
	/** Checks the item's project out of the server at the version, into the path. */
	public ListItem2 getLogEntry(ProjectItem item, String path, int version, ProgressHandle progressHandle) {
		return fetchFile(item, path, version, progressHandle);
	}
	/** Sends the revisions of the item's project to revert to the server (ProjectSubmitter). */
	public app.vcs.sync.ItemList revertRevisions(ProjectItem item, RevisionSet revisions) {
		app.vcs.sync.ProjectItem project = (app.vcs.sync.ProjectItem) item;
		RepositoryConnection connection = (RepositoryConnection) project.getItemType();
		// The project id and revisions are sent through a fresh ProjectSubmitter with the session
		// id of the item's connection.
		return new ProjectSubmitter().uploadProject(getRepositoryUrl(connection), connection, project.getProjectId(), revisions);
	}
}

/*
 * Translates application-level requests about a Perforce depot into P4Client commands and turns
 * their raw text output into arrays, revision numbers and changelist records through
 * PerforceOutputParser. Most public methods build a fresh P4Client from the given
 * PerforceConnection, normalize paths with depotPath, run one command and hand the output to a
 * parser method. submitFiles, getFileHistory and logout instead use the single P4Client passed to
 * the constructor, so their server settings come from that object rather than from a connection.
 * Several public methods are plain aliases of isInDepot or getHistoryItems.
 */
package vcs.perforce;

import app.checkin.serial.Identity;
import app.util.PathUtils;
import app.util.Logger;

public class P4Adapter {

	/**
	 * Path of the p4 executable handed to every P4Client this adapter builds.
	 */
	private final String p4Path;
	/**
	 * Shared client used by submitFiles, getFileHistory and logout; every other command goes
	 * through a per-call instance from newClient.
	 */
	private P4Client client;
	private static final String DEPOT_ROOT = "//";

	public P4Adapter(String path, P4Client client) {
		this.p4Path = path;
		this.client = client;
	}

	/**
	 * Builds a one-off client carrying the connection's host, port, user and password; P4Client
	 * turns blank values into null, so those flags are then left off the command line.
	 */
	private P4Client newClient(PerforceConnection connection) {
		return new P4Client(p4Path, connection.getHost(),
				connection.getPort(), connection.getUser(),
				connection.getPassword());
	}

	/**
	 * Brings a path to depot form: null or blank becomes the root "//", a path already starting
	 * with "//" is kept, and anything else, including one starting with a single "/", is joined
	 * onto "//" through PathUtils.join.
	 */
	private String depotPath(String file) {
		if (file == null || file.trim().equals("")) {
			file = "//";
		} else if (file.startsWith("//") == false) {
			file = PathUtils.join(DEPOT_ROOT, file);
		}
		return file;
	}

	/**
	 * Opens the file for add inside the named client workspace, running p4 from workingDir; the
	 * path is not normalized.
	 */
	public boolean addFile(PerforceConnection conn, String client, String path,
			String workingDir) {
		P4Client lClient = newClient(conn);
		return lClient.add(client, path, workingDir);
	}

	/**
	 * Saves a client spec through the shared constructor client: root becomes the workspace name,
	 * path its local root and depotRoot the mapped depot path, with every "no" option (FLAG_ALL)
	 * and submitunchanged; on a failed run errorHolder[0] receives the error text.
	 */
	public boolean submitFiles(String root, String path, String depotRoot,
			PerforceConnection conn, String comment, String[] errorHolder) {
		return client.saveClient(root, path, depotRoot, null, comment,
				P4Client.FLAG_ALL, P4Client.SUBMIT_ONLY_UNCHANGED, errorHolder);
	}

	public boolean deleteClient(PerforceConnection conn, String client) {
		P4Client lClient = newClient(conn);
		return lClient.deleteClient(client);
	}

	public boolean forceDeleteClient(PerforceConnection conn, String client,
			boolean force) {
		P4Client lClient = newClient(conn);
		return lClient.deleteClient(client, force);
	}

	/**
	 * Builds the client without user or password, so the delete runs with no -u flag.
	 */
	public boolean deleteClientNoOwner(PerforceConnection conn, String client,
			boolean force) {
		P4Client lClient = new P4Client(p4Path, conn.getHost(),
				conn.getPort(), null, null);
		return lClient.deleteClient(client, force);
	}

	/**
	 * A positive revision is appended as a revision spec, e.g. "//depot/a.txt" with 3 becomes
	 * "//depot/a.txt#3"; zero or negative integrates the path as given. Neither path is
	 * normalized.
	 */
	public boolean integrateRevision(PerforceConnection connection,
			String sponsor, String targetPath, int revision, String cliebtName) {
		P4Client client = newClient(connection);

		if (revision > 0) {
			sponsor = sponsor + "#" + revision;
		}

		return client.integrate(sponsor, targetPath, cliebtName);
	}

	public String[] listDepots(PerforceConnection connection) {
		P4Client client = newClient(connection);
		return parseDepots(client);
	}

	private String[] parseDepots(P4Client client) {
		String result = client.listDepots();

		PerforceOutputParser parser = new PerforceOutputParser();
		String[] list = parser.parseDepotNames(result);

		return list;
	}

	public String[] listSubdirs(PerforceConnection connection, String path) {
		P4Client client = newClient(connection);

		return parseDirs(client, path);
	}

	/**
	 * The normalized path is used both for p4 dirs, which lists one level under it, and as the
	 * second argument to the parser.
	 */
	private String[] parseDirs(P4Client client, String path) {
		path = depotPath(path);
		String result = client.listSubdirs(path);

		PerforceOutputParser parser = new PerforceOutputParser();
		String[] list = parser.parseChildPaths(result, path);

		return list;
	}

	public String[] listFiles(PerforceConnection connection, String path) {
		P4Client client = newClient(connection);

		return parseFiles(client, path);
	}

	private String[] parseFiles(P4Client client, String path) {
		path = depotPath(path);
		String result = client.listFiles(path);

		PerforceOutputParser parser = new PerforceOutputParser();
		String[] list = parser.parseRevisionPaths(result, path);

		return list;
	}

	/**
	 * True when the path names a file (p4 files output the parser does not treat as missing) or
	 * else a directory (any output from p4 dirs -C); the second command runs only when the first
	 * check fails.
	 */
	public boolean isInDepot(PerforceConnection connection, String path) {
		path = depotPath(path);
		P4Client client = newClient(connection);

		PerforceOutputParser parser = new PerforceOutputParser();
		String result = client.fileInfo(path);
		boolean success = false;
		success = parser.isNotMissing(result);

		if (success == false) {
			result = client.listDirs(path);
			success = parser.hasOutput(result);
		}
		return success;
	}

	/**
	 * This and the next two methods are aliases of isInDepot and give the same answer for any
	 * path.
	 */
	public boolean pathExists(PerforceConnection connection, String path) {
		return isInDepot(connection, path);
	}

	public boolean isRemotePathTaken(PerforceConnection connection, String path) {
		return isInDepot(connection, path);
	}

	public boolean isValidPath(PerforceConnection connection, String path) {
		return isInDepot(connection, path);
	}

	/**
	 * Checks only within the named client's view: listDirsInClient sets that client on the one-off
	 * P4Client and runs p4 dirs -C, and any output counts as true.
	 */
	public boolean dirExists(PerforceConnection connection, String path,
			String client) {
		path = depotPath(path);
		P4Client lClient = newClient(connection);
		String result = lClient.listDirsInClient(path, client);

		return new PerforceOutputParser().hasOutput(result);
	}

	public String[] listClients(PerforceConnection connection) {
		P4Client client = newClient(connection);
		return client.listClients();
	}

	public boolean revertFile(PerforceConnection conn, String client,
			String path, String workingDir) {
		P4Client lClient = newClient(conn);
		return lClient.revert(client, path, workingDir);
	}

	/**
	 * Submits all files opened in the client with the comment as description; no single file is
	 * named.
	 */
	public boolean editFile(PerforceConnection conn, String client,
			String comment) {
		P4Client lClient = newClient(conn);
		return lClient.submit(client, comment);
	}

	/**
	 * A null path makes P4Client.sync run with no file argument, so the whole client view is
	 * synced.
	 */
	public boolean syncFile(PerforceConnection conn, String client) {
		return syncFileRevision(conn, null, client, -1, false);
	}

	public boolean syncFileTo(PerforceConnection conn, String path,
			String client) {
		return syncFileRevision(conn, path, client, -1, false);
	}

	/**
	 * Order matters: the path is normalized, any opened copy of it is reverted (result ignored),
	 * and only then is a positive revision appended, so revert sees the bare path; e.g.
	 * "//depot/x" with revision 5 reverts "//depot/x" and syncs "//depot/x#5". A null path skips
	 * normalization and revert and syncs the whole client.
	 */
	public boolean syncFileRevision(PerforceConnection conn, String path,
			String client, int revision, boolean force) {
		if (path != null) {
			path = depotPath(path);
		}
		P4Client lClient = newClient(conn);
		if (path != null) {
			lClient.revert(client, path, null);
		}
		if (path != null && revision > 0) {
			path = path + "#" + revision;
		}
		return lClient.sync(path, client, force);
	}

	public boolean syncDirectory(PerforceConnection conn, String path,
			String client) {

		return syncDirectoryRecursive(conn, path, client, false);

	}

	/**
	 * Appends the "..." wildcard so the sync covers the directory and everything below it;
	 * normalization happens afterwards inside syncFileRevision.
	 */
	public boolean syncDirectoryRecursive(PerforceConnection conn,
			String path, String client, boolean force) {
		return syncFileRevision(conn, PathUtils.join(path, "..."), client, -1,
				force);
	}

	/**
	 * Opens the file for edit (p4 edit) in the client, run from workingDir; the path is not
	 * normalized.
	 */
	public boolean lockFile(PerforceConnection conn, String path,
			String client, String workingDir) {
		P4Client lClient = newClient(conn);
		return lClient.edit(path, client, workingDir);
	}

	/**
	 * The raw path is what p4 have receives, while the normalized fullPath is given to the parser
	 * along with that output to get the revision number.
	 */
	public int haveRevision(PerforceConnection conn, String client,
			String path, String fullPath, String workingDir) {
		P4Client lClient = newClient(conn);
		String output = lClient.haveRevision(client, path, workingDir);
		PerforceOutputParser parser = new PerforceOutputParser();
		return parser.parseRevisionNumber(output, depotPath(fullPath));
	}

	public int getFileLogRevision(PerforceConnection conn, String client,
			String path, String workingDir) {
		P4Client lClient = newClient(conn);
		String output = lClient.getFileLog(client, path, workingDir);

		PerforceOutputParser parser = new PerforceOutputParser();
		return parser.parseLatestRevision(output);
	}

	/**
	 * The fresh client has no workspace set, so filelog runs without -c; the parser's latest
	 * revision is returned.
	 */
	public int latestRevisionOf(PerforceConnection conn, String filePath) {
		filePath = depotPath(filePath);
		P4Client lClient = newClient(conn);
		String output = lClient.getHistory(filePath);
		PerforceOutputParser parser = new PerforceOutputParser();
		return parser.parseLatestRevision(output);
	}

	public boolean addFileTo(PerforceConnection conn, String workingDir,
			String client, String path) {
		P4Client lClient = newClient(conn);
		return lClient.add(client, path, workingDir);
	}

	/**
	 * Uses the shared client, running filelog -t -l from workingDir, then the detailed parser with
	 * its flag set to true.
	 */
	public ChangelistInfo[] getFileHistory(String workingDir, String client,
			String path) {
		String output = this.client.getFileLog(client, path, workingDir, true,
				true);
		return new PerforceOutputParser().parseChangelistsDetailed(output, true);
	}

	/**
	 * Runs filelog -t on the normalized path; getRevisions and listRevisions below return exactly
	 * this.
	 */
	public ChangelistInfo[] getHistoryItems(PerforceConnection conn,
			String filePath) {
		filePath = depotPath(filePath);
		P4Client lClient = newClient(conn);
		String output = lClient.getHistory(filePath, true);
		return new PerforceOutputParser().parseChangelists(output);
	}

	public ChangelistInfo[] getRevisions(PerforceConnection conn, String filePath) {
		return getHistoryItems(conn, filePath);
	}

	public ChangelistInfo[] listRevisions(PerforceConnection conn, String filePath) {
		return getHistoryItems(conn, filePath);
	}

	/** The depot path the file was branched from, without its leading "//". */
	public String resolvePath(PerforceConnection conn, String filePath) {
		// Delegates to getHistory, which parses the branch source out of the filelog.
		return getHistory(conn, filePath);
	}

	public int compareRevision(int revision, PerforceConnection conn,
			String filePath) {
		// The whole filelog of the normalized path and the requested revision go to
		// parseChangeForRevision, whose number is returned.
		filePath = depotPath(filePath);
		P4Client lClient = newClient(conn);
		String output = lClient.getHistory(filePath);
		return new PerforceOutputParser().parseChangeForRevision(output,
				revision);
	}

	public int countRevisions(int change, PerforceConnection conn,
			String filePath) {
		// Same as above, but the change number goes to parseRevisionForChange.
		filePath = depotPath(filePath);
		P4Client lClient = newClient(conn);
		String output = lClient.getHistory(filePath);
		return new PerforceOutputParser().parseRevisionForChange(output, change);
	}

	public int isLatestRevision(PerforceConnection conn,
			String sourcePath, String targetPath) {
		// Both paths are normalized, but only the target's filelog is fetched; the source path is
		// handed to parseBranchRevision with that output and its int result passed through.
		sourcePath = depotPath(sourcePath);
		targetPath = depotPath(targetPath);
		P4Client lClient = newClient(conn);
		String output = lClient.getHistory(targetPath);

		return new PerforceOutputParser()
				.parseBranchRevision(output, sourcePath);
	}

	/**
	 * Logs out the shared constructor client, not any per-call client.
	 */
	public void logout() {
		client.logout();
	}

	/**
	 * Returns null when p4 login succeeds or is unnecessary, otherwise the error text from
	 * P4Client.login.
	 */
	public String login(PerforceConnection conn) {
		P4Client lclient = newClient(conn);

		return lclient.login();
	}

	/** Logs in as the connection's user: null when the server accepts, else its error text. */
	public String testConnection(PerforceConnection conn) {
		return login(conn);
	}

	public boolean deleteFile(PerforceConnection conn, String filePath,
			String clientName) {
		P4Client lclient = newClient(conn);
		return lclient.deleteFile(depotPath(filePath), clientName);
	}

	public String getHistory(PerforceConnection conn, String filePath) {
		filePath = depotPath(filePath);
		P4Client lclient = newClient(conn);
		String output = lclient.getHistory(filePath);

		return new PerforceOutputParser().parseBranchSource(output);
	}

	/**
	 * Tries p4 fstat first; if that call or its parsing throws, the exception is logged and p4
	 * opened on the same path is parsed instead. A failed fstat run returns null without throwing,
	 * and that null goes to parseLockOwner.
	 */
	public Identity getFileStatus(PerforceConnection conn, String filePath,
			String clientName) {
		filePath = depotPath(filePath);
		P4Client lclient = newClient(conn);
		String output;
		try {
			output = lclient.fileStat(filePath, clientName);
			return new PerforceOutputParser().parseLockOwner(output);
		} catch (Exception ex) {
			Logger.logException(ex);
			output = lclient.listOpened(filePath, clientName);

			return new PerforceOutputParser().parseLockInfo(output);
		}

	}

	/**
	 * Runs p4 lock on the normalized path in the named client and returns whether it exited with
	 * 0.
	 */
	public boolean integrateFile(PerforceConnection conn, String filePath,
			String clientName) {
		filePath = depotPath(filePath);
		P4Client lclient = newClient(conn);

		return lclient.lockFile(filePath, clientName);
	}

	/**
	 * Returns null when p4 unlock exits with 0, otherwise its error text; force adds -f.
	 */
	public String unlockFile(PerforceConnection conn, String filePath,
			String clientName, boolean force) {
		filePath = depotPath(filePath);
		P4Client lclient = newClient(conn);

		return lclient.unlockFile(filePath, clientName, force);
	}

}

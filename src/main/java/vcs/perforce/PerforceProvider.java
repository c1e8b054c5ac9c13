package vcs.perforce;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.Identity;
import app.commit.EntryListener;
import app.util.Logger;
import app.util.PathUtils;
import app.util.PlatformInfo;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

/**
 * The Perforce provider of team work (repository type 3 of ProjectFiles): runs p4 through
 * P4Adapter and keeps the working copies of a project's files in the "PerforceWorking" folder
 * beside the project file. Files are exported through a temporary client workspace that is
 * deleted again afterwards.
 */
public class PerforceProvider {

	/** Folder beside the project file that holds the Perforce working copies. */
	public static final String WORKING_DIR = "PerforceWorking";

	public static final String PROP_EXTENSION = "prop";

	private final ProjectContext context;

	private final List<EntryListener> entryListeners = new ArrayList<EntryListener>();

	private P4Adapter helper;

	public PerforceProvider(ProjectContext context) {
		this.context = context;
	}

	public ProjectContext getContext() {
		return context;
	}

	/**
	 * The p4 found on the PATH (p4.exe on Windows), or null when there is none.
	 */
	public static String findP4Executable() {
		String name = PlatformInfo.isWindows() ? "p4.exe" : "p4";
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				File candidate = new File(dir, name);
				if (candidate.isFile() && candidate.canExecute()) {
					return candidate.getAbsolutePath();
				}
			}
		}
		return null;
	}

	/**
	 * A helper whose shared client talks to the given server as the given user.
	 */
	public static P4Adapter createP4Helper(String executable, String host, String port, String user,
			String password) {
		return new P4Adapter(executable, new P4Client(executable, host, port, user, password));
	}

	/**
	 * The helper over the p4 on the PATH; its shared client uses p4's own settings, each call that
	 * takes a connection uses that connection.
	 */
	public synchronized P4Adapter getP4Helper() {
		if (helper == null) {
			helper = createP4Helper(getExecutable(), null, null, null, null);
		}
		return helper;
	}

	public File getWorkingDir(File projectFile) {
		return new File(projectFile.getParent(), WORKING_DIR);
	}

	public File getFileWithExtension(File projectFile, String name, String extension) {
		return new File(getWorkingDir(projectFile), name + "." + extension);
	}

	public File getVppFile(File projectFile, String name) {
		return getFileWithExtension(projectFile, name, "vpp");
	}

	public File getMmhFile(File projectFile, String name) {
		return getFileWithExtension(projectFile, name, "mmh");
	}

	public File getDifFile(File projectFile, String name) {
		return getFileWithExtension(projectFile, name, "dif");
	}

	/**
	 * Exports the .vpp of the given project revision (the head revision when it is 0 or less) and
	 * returns where it lies in dir.
	 */
	public File buildLocalPath(RemoteItem item, File dir, String fileName, int revision) {
		PerforceFile file = (PerforceFile) item;
		exportVpp(file.getLocation().getConnection(), file.getLocation().getDirectory(), fileName, dir,
				revision, null);
		return new File(dir, fileName + ".vpp");
	}

	/**
	 * Exports depotFolder/fileName (its extension included) at the given revision, the head
	 * revision when it is 0 or less, into destDir.
	 */
	public boolean exportFile(PerforceConnection connection, String depotFolder, String fileName, File destDir,
			int revision) {
		String workspace = "vptw_ws_" + System.currentTimeMillis();
		P4Adapter lP4 = createP4Helper(getExecutable(), connection.getHost(), connection.getPort(),
				connection.getUser(), connection.getPassword());
		String[] error = new String[1];
		destDir.mkdirs();
		if (!lP4.submitFiles(workspace, destDir.getAbsolutePath(), depotFolder, connection,
				"vptw p4 temp workspace.", error)) {
			Logger.error("cannot create workspace " + workspace + " on " + connection.getAddress() + ": " + error[0]);
			return false;
		}
		try {
			return lP4.syncFileRevision(connection, PathUtils.join(depotFolder, fileName), workspace, revision, true)
					&& new File(destDir, fileName).exists();
		} finally {
			lP4.deleteClient(connection, workspace);
		}
	}

	public boolean exportVpp(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision) {
		return exportFile(connection, depotFolder, name + ".vpp", destDir, projectRevision);
	}

	/**
	 * The head revision of the .vpp; on failure message[0], when given, says why.
	 */
	public boolean exportVpp(PerforceConnection connection, String depotFolder, String name, File destDir,
			String[] message) {
		boolean result = exportVpp(connection, depotFolder, name, destDir, -1);
		if (!result && message != null && message.length > 0) {
			message[0] = "cannot export " + PathUtils.join(depotFolder, name + ".vpp") + " from " + connection.getAddress();
		}
		return result;
	}

	/**
	 * The .vpp of the given project revision; the names of the merge hint files are not needed
	 * to export it.
	 */
	public boolean exportVpp(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision, String[] mmhNames) {
		return exportVpp(connection, depotFolder, name, destDir, projectRevision);
	}

	public boolean exportMmh(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision, String[] mmhNames) {
		return exportCompanion(connection, depotFolder, name, "mmh", destDir, projectRevision);
	}

	public boolean exportDif(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision, String[] mmhNames) {
		return exportCompanion(connection, depotFolder, name, "dif", destDir, projectRevision);
	}

	/** A file that goes with the project, at the revision it had at the given project revision. */
	private boolean exportCompanion(PerforceConnection connection, String depotFolder, String name,
			String extension, File destDir, int projectRevision) {
		int revision = resolveRevision(connection, depotFolder, name, extension, projectRevision);
		if (projectRevision > 0 && revision < 1) {
			return false;
		}
		return exportFile(connection, depotFolder, name + "." + extension, destDir, revision);
	}

	/**
	 * The revision of name.extension at the change that gave name.vpp its given revision; 0 or
	 * less (the head revision) is returned as it is.
	 */
	public int resolveRevision(PerforceConnection connection, String depotFolder, String name, String extension,
			int projectRevision) {
		if (projectRevision <= 0) {
			return projectRevision;
		}
		P4Adapter lP4 = getP4Helper();
		int change = lP4.compareRevision(projectRevision, connection, PathUtils.join(depotFolder, name + ".vpp"));
		return lP4.countRevisions(change, connection, PathUtils.join(depotFolder, name + "." + extension));
	}

	/**
	 * Whether the local file is known to Perforce, that is, its depot file has a revision.
	 */
	public boolean hasChanges(PerforceConnection connection, String workingDir, String clientName,
			String localPath) {
		return getP4Helper().getFileLogRevision(connection, clientName, localPath, workingDir) > 0;
	}

	/**
	 * Who holds the project's .vpp open, as p4 fstat tells.
	 */
	public Identity getFileRevision(PerforceConnection connection, String depotFolder, String name,
			String clientName) {
		return getP4Helper().getFileStatus(connection, PathUtils.join(depotFolder, name + ".vpp"), clientName);
	}

	public void listEntries(EntryListener listener) {
		synchronized (entryListeners) {
			entryListeners.add(listener);
		}
	}

	public void unlistEntries(EntryListener listener) {
		synchronized (entryListeners) {
			entryListeners.remove(listener);
		}
	}

	private String getExecutable() {
		String executable = findP4Executable();
		return executable == null ? "p4" : executable;
	}
}

/*
 * Checks out a Perforce project into a local folder. If the entry has no workspace, it first
 * creates one, rejecting a name that already exists. It then syncs the requested revision of the
 * .vpp file into the workspace. When the file is at change number 1 and in a non-1 format, it
 * rewrites the file with format 1 into the local folder. Otherwise it copies the synced file
 * there. The NamedItem result carries either an error or the change number and the success flag.
 */
package vcs.perforce;

import java.io.File;

import app.archive.ProjectArchive;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.NamedItem;
import app.util.Logger;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.project.VersionInfo;
import app.project.VersionReader;

public class ProjectImporter {

	private final PerforceProvider context;
	private P4Adapter client;

	public ProjectImporter(PerforceProvider context) {
		this.context = context;
		client = this.context.getP4Helper();
	}

	public NamedItem importProject(PerforceFile entry, String localPath, int version) {
		NamedItem ni = new NamedItem();
		
		PerforceFile  project = entry;
		PerforceLocation location = project.getLocation();
		PerforceConnection connection = location.getConnection();
		String dir = location.getDirectory();
		String clientName = project.getClientName();
		String projectName = project.getDisplayName();
		File localFolder = new File(localPath);
		// The .vpp location inside the local folder; its parent directory becomes the workspace
		// root.
		File localVpp = context.getVppFile(localFolder, projectName);
		File localDir = localVpp.getParentFile();
		
		// set only when a new workspace is created here
		boolean realWorkSpace = false;
		// With no workspace name, a unique "vp"+project name is built. It must also be absent from
		// the server's client list, or the import stops with an error.
		if (clientName == null || clientName.trim().equals("")) {
			clientName = "vp" + projectName;
			clientName = context.getUniqueWorkspaceName(connection, clientName);

			String desc = "Creatre workspace " + clientName;
			String[] list = client.listClients(connection);
			boolean exist = false;
			if (list != null) {
				for (String client : list) {
					if (clientName.equals(client)) {
						exist = true;
						break;
					}
				}
			}
			if (exist) {
				ni.setErrorMessage("Workspace already exist.");
				return ni;
			}
			// Creates the workspace rooted at the local directory and mapped to the project's
			// depot folder.
			boolean submitResult = client.submitFiles(clientName,
					FileUtils.getCanonicalPathOrAbsolute(localDir), dir, connection, desc, null);
			if (!submitResult) {
				String fail = "cannot create workspace " + clientName + " , " + connection.getAddress();
				Logger.error(fail);
				ni.setErrorMessage(fail);
				return ni;
			} else {
				realWorkSpace = true;
			}
		}

		boolean success = syncProject(connection, clientName, dir, projectName,
				version) && localVpp.exists();
		if (success) {
			// The entry records the workspace name only when it was created here; an existing name
			// is already on the entry.
			if (realWorkSpace) {
				project.setClientName(clientName);
			}
			int changeNumber = 0;
			boolean fix = false;
			changeNumber = context.getChangeNumber(connection, clientName,
						FileUtils.getCanonicalPathOrAbsolute(localVpp), PathUtils.join(dir,
								projectName + ".vpp"), localDir.getAbsolutePath());
			// Only a project at change number 1 is checked for format. When its format is not 1,
			// the model is copied, marked format 1, written back, and the archive is saved to the
			// local folder.
			if (changeNumber == 1) {
				VersionInfo info = VersionReader.read(localVpp);
				if (info != null && info.getFormat() != 1) {

					// rewrite the project with format 1 before copying it out
					ProjectArchive archive = new ProjectArchive();
					try {
						archive.openFile(localVpp, false);
						ArchiveWriter source = new ArchiveModelSource(archive);
						ModelDefinition md = ModelCopier.copyFrom(source);

						VersionInfo readInfo = ModelCopier.readVersion(md);
						readInfo.setFormat(1);
						ModelWriter.write(readInfo, md);

						source.write(md, "project/.project");

						archive.save(localFolder);
						fix = true;
					} catch (Exception e) {
						Logger.info(e);
					} finally {
						archive.dispose();
					}
				}
			}
			// The plain copy runs only when the rewrite did not save the file. It is skipped when
			// the synced file already is the destination.
			if (!fix) {
				if (!FileUtils.isSameFile(localVpp, localFolder)) {
					FileUtils.copyFile(localVpp, localFolder);
				}
			}
			ni.setIndex(changeNumber);
			ni.setSuccess(success);
			ni.setPath(project.getKind());
		}
		return ni;
	}
	
	/**
	 * Syncs the depot file dir/projectName.vpp to the given revision in the named workspace.
	 */
	public boolean syncProject(PerforceConnection connection, String clientName, String dir,
			String projectName, int version) {
		
		return client.syncFileRevision(connection, PathUtils.join(dir, projectName + ".vpp"),
				clientName, version, true);
	}

}

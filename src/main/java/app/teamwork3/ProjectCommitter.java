/*
 * Commits a project to the server and applies the reply locally. On each call commitProject probes
 * the server until a probe succeeds or fails, and records the outcome in static flags shared by
 * every instance. While the probe holds, the caller's commitVpp choice is honored; otherwise the
 * vpp file is always sent. sendCommitProjectRequest fills a request table and a zip archive, sends
 * them over the workspace connection and parses the reply with CommitAfterUpdateParser. On success
 * it moves the vpp file over the project file, and for TW file commits applyTwFileUpdates brings
 * each merge node in line with the server's records.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.client.comm.ArchiveEntry;
import app.client.comm.SizedInputStream;
import app.client.comm.ZipArchive;
import app.config2.PlatformFlags;
import app.host.HostException;
import app.license3.LicenseManager;
import app.util.Logger;
import app.model8.NodeInfo;
import app.connection.ServerConnection;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.bug.TempFile;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import app.db.FileUtils;
import app.db.TokenUtils;
import app.vcs.sync.MergeEntry;
import app.vcs.sync.MergedRevisionStore;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ProjectCommitter {
	
	private static final String mergedRevisionInfoTag = "MergedRevisionInfo";

	private final AppContext client;
	/**
	 * Shared by all instances and never set back to true: once a probe returns false or throws, or
	 * a probe-mode commit fails, no further probe is sent in this process.
	 */
	private static boolean probeAllowed = true;
	/**
	 * Set after a successful probe and cleared on any failed probe-mode commit; with probeAllowed
	 * then false, every later commit goes through the fallback path with the vpp file.
	 */
	private static boolean probeSucceeded = false;

	/////////////
	// construction
	
	public ProjectCommitter(final AppContext client) {		
		this.client = client;
	}

	public NodeInfo commitProject(String sessionId,
			String checkInDescription, ProjectItem p, File vppFile, File ppFile,
			int revision,
			final MergeContext mergeContext,
			final String targetFile,
			final boolean shouldCommitProject,
			final boolean isCommitTwFile,
			final boolean commitVpp,
			final ProgressHandle progress) {
		app.vcs.sync.ProjectItem project = (app.vcs.sync.ProjectItem) p;
		final Revision source = project.getSource();
		final String projectId = source.getUuid();
		final File projectFile =  new File(project.getPath());
		final RepositoryConnection workspace = project.getConnection();

		// A local fixed at 0, so the tests on it below always pass and only the probe flags decide
		// the path.
		int commitProjectPartOnly = 0;
		NodeInfo result = null;

		if (commitProjectPartOnly == 0 && !probeSucceeded && probeAllowed) {
			try {
				final Hashtable probeParams = new Hashtable();
				probeParams.put("actionType", TeamworkConstants.probeActionCode);
				probeParams.put("sessionId", client.getSessionId(workspace));

				// If no connection is made, neither flag changes and the next call probes again.
				final ServerConnection sc = ConnectionHolder.createConnectionFor(workspace).getConnection();
				if (sc != null) {
					if (sc.probe(workspace.getWorkspace(), probeParams)) {
						probeSucceeded = true;
					} else {
						probeAllowed = false;
					}
				}
			} catch (Throwable t) {
				probeAllowed = false;
			}
		}

		// Probe mode: the caller's commitVpp is passed through, so the vpp file may be left out of
		// the archive.
		if (probeSucceeded && commitProjectPartOnly == 0) {
			try {
				result = sendCommitProjectRequest(client.getSessionId(workspace), workspace, projectFile, vppFile, projectId, source.getName(),
						targetFile, ppFile, commitVpp, checkInDescription, revision, mergeContext, shouldCommitProject, isCommitTwFile);
				// A null result, which comes back when no connection was made, becomes a generic
				// error and turns probe mode off for good.
				if (result == null) {
					result = new NodeInfo();
					result.setErrorMessage("Commit error. Please try again. If problem persists, please contact Contoso Studio.");
					probeAllowed = false;
					probeSucceeded = false;
				} else {
					String errorMsg = result.getErrorMessage();
					// Any message that is not blank after trimming, including exception text
					// reported by sendCommitProjectRequest, is wrapped in a new NodeInfo and also
					// ends probe mode; a whitespace-only message passes through unchanged.
					if (errorMsg != null && errorMsg.trim().length() > 0) {
						Logger.logInfo("Commit without vpp error " + errorMsg);
						result = new NodeInfo();
						result.setErrorMessage("Commit error.\n" + errorMsg + "\n" + "Please try again. If problem persists, please contact Contoso Studio.");
						probeAllowed = false;
						probeSucceeded = false;
					}
				}
			} catch (Exception e) {
				Logger.logError(e);
			}
		} else {
			// Fallback path: commitVpp is forced to true, so the vpp file is always attached.
			result = sendCommitProjectRequest(client.getSessionId(workspace), workspace, projectFile, vppFile, projectId, source.getName(),
					targetFile, ppFile, true, checkInDescription, revision, mergeContext, shouldCommitProject, isCommitTwFile);
		}

		return result;
	}

	private NodeInfo sendCommitProjectRequest(String sessionId,
			RepositoryConnection workspace, File projectFile, File vppFile,
			String projectId, String projectName, final String cpvString,
			File ppFile, boolean commitVpp,
			final String checkInDescription, final int newVppRevision,
			final MergeContext mergeContext, boolean shouldCommitProject, boolean isCommitTwFile) {

		// Fixed at 1, so the vpp and diff entries below are always considered for the archive.
		int attachFiles = 1;
		// fill request table:
		Hashtable requestTable = new Hashtable();
		requestTable.put("actionType", TeamworkConstants.commitProjectActionCode);
		requestTable.put("sessionId", sessionId);
		requestTable.put("projectId", projectId);
		requestTable.put("projectName", projectName);
		requestTable.put("evaluation", Boolean.toString(LicenseManager.getInstance().getLicenseType() == 2));
		requestTable.put("projectNewName", cpvString);
		// The flag is the negation of commitVpp and matches whether the vppFile entry is added
		// below: commitVpp false sends commitWithoutVpp true and adds no vpp entry.
		requestTable.put("commitWithoutVpp", Boolean.toString(!commitVpp));
		InputStream is = null;
		
		try {
			// create zip data: 
			final ZipArchive archive = new ZipArchive();
			if (attachFiles != 0) {
				if (commitVpp) {
					// add vpp file:
					archive.addEntry(new ArchiveEntry("vppFile", vppFile, false));
				}
				// add diff file:
				archive.addEntry(new ArchiveEntry("difFile", ppFile, false));
			}

			//add merged revision info		
			final MergeEntry mergeInfo = client.getMergeEntry();
			// Merged revision info is attached only when the client's merge entry belongs to this
			// same project; projectId is dereferenced here, so it must not be null.
			if (mergeInfo != null && projectId.equals(mergeInfo.getProjectId())) {
				final MergedRevisionStore store = mergeInfo.getStore();
				final XmlDocument2 mergedRevisionXmlDoc = new XmlDocument2();
				XmlElement mergedRevisionElement = mergedRevisionXmlDoc.getRootElement(); 
				mergedRevisionElement = mergedRevisionElement.addChild(mergedRevisionInfoTag); 
				store.save(mergedRevisionElement, mergeInfo.isMerged());
				addUtf8Part(archive, "xmlString", mergedRevisionXmlDoc.toXmlString());
			}

			// add check in description as UTF-8 archive part:
			addUtf8Part(archive, "checkInDescription", checkInDescription);

			// add new project name as UTF-8 archive part:
			addUtf8Part(archive, "projectNewName", cpvString);

			// add vpp version:
			requestTable.put("newVppRevision", new StringBuilder().append(newVppRevision).toString());		
			requestTable.put("performCommitProject", Boolean.toString(shouldCommitProject));			
			requestTable.put("performCommitTWFile", Boolean.toString(isCommitTwFile));

			// Only non-directory nodes carrying action 'D' go into fileMap, keyed by node id.
			// writeTwFiles then adds each one as entry twFiles/<id>; for example, a file node with
			// id n7 at path p becomes entry twFiles/n7 holding p. When there are no items, nothing
			// TW-related is added.
			if (mergeContext != null) {
				FileNode[] items = mergeContext.getItems();
				Map<String, File> fileMap = null;
				if (items != null) {
					fileMap = new HashMap<String, File>();
					for (FileNode node : items) {
						if (node.hasAction('D') && !node.isDirectory()) {
							fileMap.put(node.getId(), new File(node.getPath()));
						}
					}
					new TwFileCommitRequestWriter().writeTwFiles(items, fileMap, archive);
				}
			}

			final ServerConnector holder = ConnectionHolder.createConnectionFor(workspace);
			final ServerConnection sc = holder.getConnection();
			NodeInfo result = null;
			try {
				// With no connection nothing is sent and result stays null, which commitProject
				// turns into an error in probe mode.
				if (sc != null) {
					final SizedInputStream sis = archive.buildArchive();
					is = PayloadStreams.openPayloadStream(sc.send(workspace.getWorkspace(), requestTable, sis.getStream(), sis.getLength()));
					CommitAfterUpdateParser parser = new CommitAfterUpdateParser();
					result = parser.parseCommitAfterUpdateResult(is);
				}
			} finally {
				// A failure while closing the reply stream is only logged, so it cannot replace
				// the parsed result.
				if (is != null) {
					try {
						is.close();
					} catch (IOException closeEx) {
						Logger.logError(closeEx);
					}
				}
				// Archive temp data is cleaned up before the result is checked, also when an
				// exception is thrown.
				archive.cleanup();
			}
			// Local changes happen only for a parsed reply whose error message was null or empty.
			if (result != null && result.isSuccess()) {

				// The sync flag is cleared and a tracked project is marked local before the vpp
				// file replaces the project file.
				if (shouldCommitProject) {
					if (PlatformFlags.syncFlagEnabled) {
						client.getServerInfos().getCurrent().getWorkspaceModel().getSyncFlags().setSynchronized(false);
					}
					if (client.getServerInfos().getCurrent().isTracked(projectFile.getAbsolutePath())) {
						client.getServerInfos().getCurrent().setState(ServerSessionInfo.statusLocal);
					}
					FileUtils.moveFile(vppFile, projectFile);			
				}

				if (isCommitTwFile) {
					this.applyTwFileUpdates(result, mergeContext, sessionId, workspace, projectId);
				}
			}

			// State is flushed after every completed send, whether the commit succeeded or not.
			if (client != null) {
				client.flushState();
			}

			return result;
		} catch (Throwable ex) {

			// Any Throwable, errors included, becomes a NodeInfo carrying ex.toString() as its
			// message, so callers never receive an exception from this method.
			NodeInfo info = new NodeInfo();
			info.setErrorMessage(ex.toString());
			Logger.logError(ex);
			return info;

		} 
	}
	

	private void addUtf8Part(final ZipArchive archive, final String key, final String value) {
		// A null value adds no part at all, so a null description or new name is simply absent
		// from the archive; if UTF-8 is unavailable, the platform default encoding is used.
		if (value != null) {
			byte[] final_value = null;
			try {
				final_value = value.getBytes("UTF-8");
			} catch (UnsupportedEncodingException enc) {
				final_value = value.getBytes();
			}
			archive.addBytes(key, final_value);
		}		
	}

	private void applyTwFileUpdates(final NodeInfo nodeInfo, final MergeContext mergeContext
			, final String sessionId, final RepositoryConnection workspace, final String projectId) {
		// mergeContext is read only once the reply carries a non-empty record map, and at that
		// point it must not be null.
		TwFileCommitResult r = nodeInfo.getProperties();
		if (r != null) {
			Map<String, FileRecord> fileMap = r.getTwFileDataMap();
			if (fileMap != null && !fileMap.isEmpty()) {
				FileRepository projectRoot = mergeContext.getProjectRoot();
				FileRecord[] records = fileMap.values()
						.toArray(new FileRecord[fileMap.size()]);
				// Built once with whether any record differs from the project root, then fed every
				// change, and committed after the loop.
				FileSyncManager syncManager = new FileSyncManager(
						projectRoot, FileSyncManager.hasChanges(records, projectRoot)
						);
				// Nodes with no record under their id are left untouched.
				for (FileNode node : mergeContext.getItems()) {
					FileRecord record = fileMap.get(node.getId());
					if (record != null) {

						// For deleted records the manager is told first, and then the node is
						// detached and removed from the root.
						if (record.isDeleted()) {
							syncManager.markDeleted(node);
							node.setParent(null);
							projectRoot.removeFile(node);
						} else {
							int version = record.getRevision();
							node.setName(record.getName());
							String newParentId = record.getParentTwId();
							// Reparenting happens only when the parent id differs, with nulls
							// compared null-safely.
							if (!TokenUtils.equalsNullSafe(newParentId, node.getParentId())){
								node.setParent(projectRoot.resolve(newParentId));
							}
							// fetch content unless the checksum is unchanged
							if (! node.isDirectory() 
									&& (node.getChecksum() == null 
									|| ! node.getChecksum().equals(record.getChecksum()))) {
								// Content is fetched at the record's revision; if the fetch fails,
								// the node keeps its old content but is still stamped with the new
								// revision below.
								TempFile f = new FileContentFetcher().fetchFileContent(sessionId
										, workspace, projectId, node.getId(), version);
								
								if (f != null && f.isSuccessful() 
										&& f.getFile() != null) {
									File repositoryFile = f.getFile();
									try {
										syncManager.replaceFile(node, repositoryFile);
									} catch (HostException e) {
										Logger.logError(e);
									}
								} else {
									// could not get file content from server!
									Logger.logWarning("Cannot get TWFile content from server. TwId : " + node.getId());
								}
								// The temporary file is deleted whether or not its content was
								// applied.
								if (f != null) {
									f.deleteFile();
								}
							}
							node.setCheckoutRevision(version);
							node.clearActions();
						}
					}
				}
				// Changes are committed through the sync manager before the repository root is
				// saved.
				syncManager.commit();
				projectRoot.save();
			}
		}
	}
}

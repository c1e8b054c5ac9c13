/*
 * Writes an update's merged models into the newest server project file and saves that over the
 * local project. confirmUpdateProject opens the server file as a ProjectArchive and sorts and
 * merges the changes through a MergeCommitController. It then migrates indices and copies model
 * files and included entries from the old local archive. Last, it writes the modification history
 * and version information and saves. The static writers rebuild history entries inside an archive,
 * and RevisionReverter also calls writeModelHistory. writeFileHistories records one checksum per
 * entry, both in an archive entry and in the caller's map.
 */
package app.commit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.branch.ProgressHandler;
import app.checkin.DiagramElementSet;
import app.checkin.MergeCommitController;
import app.checkin.ProjectComparator;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RelationshipChecker;
import app.filetree2.RevertSettings;
import app.tree5.FileUtils;
import app.model.merge.ProjectsMerger;
import app.teamwork.HistoryEntry;
import app.teamwork2.HistoryStore;
import app.teamwork2.IgnoredFileChecker;
import app.vcs.model.RemoteItem;
import app.project.Project2;
import app.project.VersionInfo;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.util.PathUtil;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import merge.TreeMerger;
import app.util.Checksums;
import app.util.Logger;

/**
 * Writes merged server projects to the local project file.
 */
public abstract class UpdateConfirmer {
	/**
	 * Merges the update into the newest server project file, writes it over the local project and
	 * reports the result. It returns null when no server project file is available, or when
	 * writing the version information or saving the merged project fails.
	 */
	public ChangeInfo confirmUpdateProject(RemoteItem aFsSave, ProjectUpdateResult aInfo, RevertSettings aContext, ProgressHandler aHandler) {
		ChangeInfo retval = null;
		Logger.debug(" --- Confirm update project --- ");
		if( aHandler != null ) {
			aHandler.setIndeterminate(false);
			aHandler.setMaximum(100);
			aHandler.setProgress(0);
		}
		boolean isBinary = true;
		boolean isMerge = false;
		RevertSettings lLinker = aContext;
		if( lLinker != null ) {
			// With no RevertSettings, isBinary stays true and isMerge false. The settings decide
			// whether the archive path runs and whether a tree merge runs first.
			isBinary = lLinker.hasRevisionZeroOrOne();
			isMerge = lLinker.hasRevisionZeroOrTwo();
			if( isMerge ) {
				TreeMerger lTreeMerger = new TreeMerger();
				lTreeMerger.mergeTree(aContext);
			} else {
				Object lSavedHistories = null;
			}
		}
		// Only a binary update that is not up to date gets written. Otherwise a ChangeInfo holding
		// only author, comment and number is returned. Either way, the binary and locked flags are
		// set from lConfirm and isMerge.
		boolean lConfirm = isBinary && !aInfo.isUpToDate();
		if( lConfirm ) {
			Project2 lOldProject = aInfo.getMonitor();
			DiagramElementSet lChangesToCommit = aInfo.getProject();

			// open archives
			File lCurrentServerProject = null;
			File[] lCurrentChildren = aInfo.getChildren();
			if( lCurrentChildren != null && lCurrentChildren.length > 0 ) {
				// The last child is taken as the newest server project. A null or empty children
				// array returns null before any archive is opened.
				lCurrentServerProject = lCurrentChildren[lCurrentChildren.length-1];
			}
			if( lCurrentServerProject == null ) {
				Logger.warning("cannnot get Latest Server Project , not Confirm Update Project");
				return null;
			}

			if( aHandler != null ) {
				aHandler.setProgress(10);
			}

			ProjectArchive lArchive3 = new ProjectArchive();
			// The merged result is built inside this archive. It is disposed in the finally block
			// below.
			lArchive3.openFile(lCurrentServerProject, false);
			try {
			ArchiveWriter lArchiveWriter = new ArchiveModelSource(lArchive3);
			MergeCommitController lMergeController = new MergeCommitController(lArchiveWriter);
			if( aHandler != null ) {
				aHandler.setProgress(20);
			}

			// sort updates
			RelationshipChecker lSorter = new RelationshipChecker();
			lSorter.sortElements(lChangesToCommit);
			if( aHandler != null ) {
				aHandler.setProgress(30);
			}

			ModelMerger lTeamworkModelMerger = new ModelMerger();
			lTeamworkModelMerger.mergeModel(lChangesToCommit, lMergeController);

			// Failures in migration and in the linked-project steps are only logged, and the
			// update goes on. A failure while copying entries from the old archive is rethrown.
			try {
				BuildNumberMigration lMigration = new BuildNumberMigration();
				lMigration.migrateModelIndices(lArchive3, aInfo, null);
			} catch (Exception e) {
				Logger.error(e);
			}

			if( aHandler != null ) {
				aHandler.setProgress(40);
			}
			new ModelMerger().copyModelFiles(lChangesToCommit, lOldProject.getArchive(), lArchive3);

			try {
				ProjectsMerger.hasLinkedProjectChanges(lArchive3, lOldProject.getArchive());
				File lOriginalProject = new File(aFsSave.getLocalPath());
				ProjectsMerger.updateLinkedProjectPaths(
										   lArchive3, lOriginalProject, aInfo.getBackupFile());
			} catch (Exception e) {
				Logger.error(e);
			}

			if( aHandler != null ) {
				aHandler.setProgress(50);
			}

			try {
				IgnoredFileChecker.containsIgnoredItems(lArchive3);

				// copy files from old to the new project
				Entry[] lEntries = lOldProject.getArchive().getAllEntries();
				if( lEntries != null ) {
					// Only names that ProjectComparator includes are copied, each into the entry
					// of the same name in the merged archive.
					for( Entry lCurEntry : lEntries ) {
						String lName = lCurEntry.getName();
						if( ProjectComparator.isIncluded(lName) ) {
							FileUtils.copyBetweenResources(lCurEntry, lArchive3.obtainEntry(lName));
						}
					}
				}
			} catch (Exception e) {
				Logger.error(e);
				throw new RuntimeException(e);
			}
			if( aHandler != null ) {
				aHandler.setProgress(60);
			}

			// save update
			writeModelHistory(lArchive3, lMergeController);
			if( aHandler != null ) {
				aHandler.setProgress(70);
			}

			// write version information to archive
			int lNumber = aInfo.getVppRevision();
			try {
				ModelDefinition lDefinition = ModelCopier.createDefinition(lArchiveWriter);
				VersionInfo lVersionInfo = ModelCopier.createVersionInfo(lDefinition);
				lVersionInfo.setRevision(lNumber);
				ModelWriter.write(lVersionInfo, lDefinition);
				lArchiveWriter.writeDefinition(lDefinition, "project/.project");
				if( aHandler != null ) {
					aHandler.setProgress(80);
				}

				// save result to the local project file
				File lTargetFile = lOldProject.getLocalFile();
				lArchive3.save(lTargetFile);
				Logger.debug("Confirm update project, save file to local : " + lTargetFile);
				// checkUpdate runs only after the local file is saved, and its boolean result is
				// not used here.
				checkUpdate(aFsSave, aInfo, lOldProject);

				// report info
				retval = new ChangeInfo();
				retval.setAuthor(aInfo.getProjectId());
				retval.setComment(aInfo.getProjectName());
				retval.setNumber(aInfo.getProjectRevision());
				retval.setItem(aInfo.getProject());
				retval.setSourceFile(lCurrentServerProject);
				retval.setTargetFile(aInfo.getTempFile());
			} catch (Exception e) {
				Logger.error(e);
				return null;
			}
			} finally {
				// The merged archive is disposed even when the version or save step returns null.
				lArchive3.dispose();
			}
		} else {
			retval = new ChangeInfo();
			retval.setAuthor(aInfo.getProjectId());
			retval.setComment(aInfo.getProjectName());
			retval.setNumber(aInfo.getProjectRevision());
		}
		if( aHandler != null ) {
			aHandler.complete();
		}
		retval.setBinary(lConfirm);
		retval.setLocked(isMerge);
		return retval;
	}

	protected abstract boolean checkUpdate(RemoteItem aFsSave, ProjectUpdateResult aInfo, Project2 aProject);

	static void apply(ProjectArchive aTargetArchive, MergeCommitController aCommitController) {
		writeModelHistory(aTargetArchive, aCommitController);
	}

	static void writeModelHistory(ProjectArchive aTargetArchive, MergeCommitController aCommitController) {
		Map lNameIndex = new HashMap();
		OutputStream stream = null;
		// The history entry is deleted and recreated, so it holds only the paths this controller
		// reports as changed. Each path gets one formatted line followed by the platform line
		// separator. Errors are logged, and whatever was already written stays.
		aTargetArchive.deletePath("project/.modelModificationHistories");
		Entry lDestination = aTargetArchive.obtainEntry("project/.modelModificationHistories");
		try {
			stream = lDestination.openOutputStreamDefault();
			String lLineBreak = System.getProperty("line.separator");
			byte[] lBytes = lLineBreak.getBytes();
			HistoryEntry[] lEntries = HistoryStore.filterHistories(aCommitController.getChangedPaths(), lNameIndex);
			int lCount = lEntries == null ? 0 : lEntries.length;
			for( int lIndex = 0; lIndex < lCount; lIndex++ ) {
				HistoryEntry lEntry = lEntries[lIndex];
				int lAction = lEntry.getAction();
				String lName = lEntry.getLine();
				String lModificationEntry = ProjectComparator.formatLine(lAction, lName);
				stream.write(lModificationEntry.getBytes());
				stream.write(lBytes);
			}
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			if( stream != null ) {
				try {
					stream.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
		}
	}

	public static void writeFileHistories(ProjectArchive aArchive, Map aContent) {
		Collection<String> lHistories = new ArrayList();
		Entry[] entries = aArchive.getAllEntries();
		// Ignored names are skipped. If a checksum cannot be computed, the map value is null and
		// the line reads, for example, "name:null".
		int lCount = entries == null ? 0 : entries.length;
		for( int lIndex = 0; lIndex < lCount; lIndex++ ) {
			Entry entry = entries[lIndex];
			String lKey = entry.getName();
			if( ProjectComparator.isIgnored(lKey) ) {
				continue;
			}
			String lChecksum = null;
			try {
				InputStream in = entry.openInputStream();
				try {
					lChecksum = Checksums.computeChecksum(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				lChecksum = null;
			}
			String aValue = lKey + ":" + lChecksum;
			aContent.put(lKey, lChecksum);
			lHistories.add(aValue);
		}
		String[] lLines = new String[lHistories.size()];
		lHistories.toArray(lLines);

		// An existing entry is reused; otherwise one is obtained. Lines are written in archive
		// entry order, each ending with the platform line separator, and write errors are only
		// logged.
		Entry lTarget = aArchive.findEntry("project/.fileHistories");
		if( lTarget == null ) {
			lTarget = aArchive.obtainEntry("project/.fileHistories");
		}
		try {
			String lLineBreak = System.getProperty("line.separator");
			byte[] lBytes = lLineBreak.getBytes();
			OutputStream out = lTarget.openOutputStreamDefault();
			try {
				int lLineCount = lHistories == null ? 0 : lLines.length;
				for( int lIndex = 0; lIndex < lLineCount; lIndex++ ) {
					String lLine = lLines[lIndex];
					out.write(lLine.getBytes());
					out.write(lBytes);
				}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}

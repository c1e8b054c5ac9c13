/*
 * Reverts selected revisions of a project by replaying their modification archives against a copy
 * of the local project file. buildRevertPlan asks the subclass for revision files in a shared
 * temporary work directory and leaves out some archives. revertRevision walks the kept archives
 * newest first, gathering modified models into a DiagramElementSet. It then merges them into the
 * copy, rewrites the version information, and compares the result with the plan's project file
 * before copying it over the local file. buildRevertPlan depends on the workDir that
 * revertRevision creates, so it must run afterwards.
 */
package app.commit;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.archive.ProjectArchive;
import app.checkin.DiagramElementSet;
import app.checkin.MergeCommitController;
import app.checkin.serial.RelationshipChecker;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.teamwork2.RevertRevisionLogic;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.ItemBatch;
import app.vcs.model.RemoteItem;
import app.project.VersionInfo;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import model.support.FileHelper;
import app.util.Logger;

/**
 * Reverts revisions by editing a copy of the local .vpp file.
 */
public abstract class RevisionReverter {
	private File workDir;

	/**
	 * Reverts the selected revisions by editing a copy of the local .vpp file.
	 *
	 * @param aRemote project to revert
	 * @param aCallback holds the selected revision numbers
	 * @param aExecution decides whether to continue when the comparison fails
	 * @return result of the revert
	 */
	public ItemBatch revertRevision(RemoteItem aRemote, IntArrayHolder aCallback, Cancellable aExecution) {
		// The callback must hold at least one number. The first one is checked before any
		// temporary directory exists.
		int[] selected = aCallback.getValues();
		ItemBatch retval = new ItemBatch();
		if (isFirstRevision(aRemote, selected[0])) {
			retval.setMessage("Cannot revert first revision.");
			return retval;
		}
		workDir = FileUtils.createTempDirectory("vptw_rr");
		File lLocal = null; File lCopy = null; ProjectArchive lContent = null; File lReversal = null;
		try {
			File lFile = new File(aRemote.getLocalPath());
			int lProjectRevision = FileHelper.getCompatibilityLevel(lFile);
			RevertPlan plan = buildRevertPlan(aRemote, selected);
			File[] lModifications = plan.getStaged();
			File[] lChildren = plan.getChildren();
			File lVPP = plan.getFile();
			int lPickedVersion = FileHelper.getCompatibilityLevel(lVPP);
			// If the plan's project file has the same compatibility level as the local file, the
			// result is marked dirty and nothing is edited.
			if( lPickedVersion == lProjectRevision ) {
				retval.setDirty(true);
				return retval;
			}
			// copy current local vpp
			lCopy = new File(aRemote.getLocalPath());
			// Edits go into a sibling temporary copy, so the local file stays unchanged unless the
			// final step copies the result over it.
			lLocal = FileUtils.siblingTempFile(lCopy);
			FileUtils.copyFile(lCopy, lLocal);
			lContent = new ProjectArchive();
			lContent.openFile(lLocal, false);
			DiagramElementSet lProjectMap = new DiagramElementSet();
			RevertRevisionLogic lUghDelivery = new RevertRevisionLogic();
			Map lConflicts = new HashMap();
			Map lActions = new HashMap();
			ProjectArchive lCurrentFs = lContent;
			// Archives are processed from last to first. Index 0 pairs with the plan's project
			// file, and any other index i pairs with child i - 1. With three archives, index 2
			// uses child 1, index 1 uses child 0, and index 0 uses the project file. After a
			// successful step, the previous archive becomes current for the next one. Each archive
			// other than the copy is disposed once it stops being current.
			for( int i = lModifications.length - 1; i >= 0; i-- ) {
				File lModification = lModifications[i];
				File lVppFile = i == 0 ? lVPP : lChildren[i - 1];
				ModificationsArchive in = new ModificationsArchive(lModification);
				ProjectArchive lPrevFs = new ProjectArchive();
				boolean lDone = false;
				try {
					lPrevFs.openFile(lVppFile, false);
					Logger.error("lPreviousFs vpp "+lVppFile);
					lUghDelivery.createModifiedModels(lProjectMap, in, lPrevFs, lCurrentFs, lConflicts, lActions);
					lDone = true;
				} finally {
					in.close();
					if( lCurrentFs != lContent ) {
						lCurrentFs.dispose();
					}
					if( i == 0 || !lDone ) {
						lPrevFs.dispose();
					} else {
						lCurrentFs = lPrevFs;
					}
				}
				lUghDelivery.removeDeletedModels(lProjectMap);
			}
			retval.addItems(lUghDelivery.getTempStreams());
			ArchiveWriter lTargetSource = new ArchiveModelSource(lContent);
			MergeCommitController lMergeController = new MergeCommitController(lTargetSource);
			ModelDefinition lDefinition2 = ModelCopier.createDefinition(lTargetSource);
			VersionInfo lVersionInfo = ModelCopier.createVersionInfo(lDefinition2);
			// The timestamp is read before merging so that the rewritten version information keeps
			// it.
			long lTimestamp = lVersionInfo.getTimestamp();
			RelationshipChecker lSorter = new RelationshipChecker();
			lSorter.setRelaxed(true);
			lSorter.sortElements(lProjectMap);
			ModelMerger lMerger = new ModelMerger();
			lMerger.setForceMerge(true);
			lMerger.mergeModel(lProjectMap, lMergeController);
			ModelMerger.copyAllModelFiles(lProjectMap, lContent);
			UpdateConfirmer.writeModelHistory(lContent, lMergeController);

			ModelDefinition lDefinition = ModelCopier.createDefinition(lTargetSource);
			lVersionInfo = ModelCopier.createVersionInfo(lDefinition);
			// The rewritten version takes the local file's compatibility level as its revision,
			// and the remote item's display name and label as author and description.
			lVersionInfo.setRevision(lProjectRevision);
			lVersionInfo.setAuthor(aRemote.getDisplayName());
			lVersionInfo.setProjectDescription(aRemote.getLabel4());
			lVersionInfo.setTimestamp(lTimestamp);
			ModelWriter.write(lVersionInfo, lDefinition);
			lTargetSource.writeDefinition(lDefinition, "project/.project");
			File lConfigured = new File(aRemote.getLocalPath());

			// compare edited with target vpp
			lReversal = FileUtils.siblingTempFile(lConfigured);
			lContent.save(lReversal);
			RevertRevisionLogic lComparator = new RevertRevisionLogic();
			boolean success = false;
			// When the comparison fails, the edit is still copied if the Cancellable reports
			// cancellation. With a null Cancellable, a failed comparison leaves the local file
			// untouched.
			if( !lComparator.compareVpp(lVPP, lReversal) ) {
				if( aExecution != null && aExecution.isCancelled() ) {
					success = true;
				}
				Logger.warning("RevertRevision compareVPP fail. Continue : "+success);
			} else {
				success = true;
			}

			// done editing content of the selected vpp
			Logger.error("lCopyToLocal "+success);
			if( success ) {
				FileUtils.copyFile(lReversal, lConfigured);
				retval.setDirty(true);
			}
		} catch( Exception exc ) {
			Logger.error(exc);
		} finally {
			// The copy, the saved result and the work directory are removed in every case.
			// Exceptions are logged, and the batch is returned as built so far.
			if( lContent != null ) {
				lContent.dispose();
			}
			if( lLocal != null ) {
				lLocal.delete();
			}
			if (lReversal != null) {
				lReversal.delete();
			}
			FileUtils.deleteRecursively(workDir, (FileFilter)null);
		}
		return retval;
	}

	private RevertPlan buildRevertPlan(RemoteItem aItem, int[] aRevisions) {
		 RevertPlan retval = new RevertPlan(this);
		File vpp = getRevisionFile(aItem, workDir, getRevisionId(aItem, aRevisions[0]), "vpp");
		if (vpp != null) {
			retval.setVppFile(vpp);
			List lDeprecated = new ArrayList();
			List newDeprecated = new ArrayList();
			List lNewNumbers = new ArrayList();
			int previous = -1;
			// Each selected number after the first has its archive skipped when its teamwork
			// version equals previous, which stays -1 here. A kept number adds its archive, dif
			// file and number together, so the three lists stay index-aligned.
			for( int i = 0, lLength = aRevisions.length; i < lLength; i++ ) {
				int lNumber = aRevisions[i];
				File lLastMMH = getRevisionFile(aItem, workDir, lNumber, "mmh");
				if( lLastMMH != null ) {
					try {
						boolean lIgnored = false;
						if (i != 0) {
							ModificationsArchive lHmx = new ModificationsArchive(lLastMMH);
							try {
								lIgnored = lHmx.getTeamworkVersion() == previous;
							} finally {
								lHmx.close();
							}
						}
						if (!lIgnored) {
							File lCurrentVpp = getRevisionFile(aItem, workDir, lNumber, "dif");
							lDeprecated.add(lLastMMH);
							newDeprecated.add(lCurrentVpp);
							lNewNumbers.add(lNumber);
						}
					} catch (Exception e) {
						Logger.error(e);
						throw new RuntimeException(e);
					}
				}
			}
			File[] lLastMMH = new File[lDeprecated.size()];
			lLastMMH = (File[])lDeprecated.toArray(lLastMMH);
			File[] lCurrentVpp = new File[newDeprecated.size()];
			lCurrentVpp = (File[])newDeprecated.toArray(lCurrentVpp);
			int[] lNumbers = new int[lNewNumbers.size()];
			for( int i = 0, lLength = lNumbers.length; i < lLength; i++ ) {
				lNumbers[i] = (Integer)lNewNumbers.get(i);
			}
			retval.setStaged(lLastMMH);
			retval.setDifFiles(lCurrentVpp);
			retval.setRevisionIds(lNumbers);
			// patchVppFiles receives the plan as FileTargets, with the comparator and compare
			// switch the subclass supplies.
			BranchUpdater.patchVppFiles(retval, aItem, createComparator(), isCompareEnabled());
		}

		return retval;
	}

	protected abstract boolean isFirstRevision(RemoteItem aItem, int aRevision);

	protected abstract int getRevisionId(RemoteItem aItem, int aNumber);

	protected abstract ItemFactory createComparator();

	protected abstract File getRevisionFile(RemoteItem aItem, File aWorkDir, int aNumber, String aExtension);

	protected abstract boolean isCompareEnabled();
}

/*
 * Runs a project merge and then builds a comparison model from its output. A subclass performs the
 * merge itself. BranchUpdater then turns the RepoOperation's base file, extra project files and
 * modification archives into a DiagramElementSet. ProjectComparator compares that set against the
 * newest project file into the output location. The same RepoOperation carries the root model, any
 * error message and the revision numbers back to the caller. An optional ProgressHandler is reset
 * between the phases.
 */
package app.commit;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

import app.branch.ProgressHandler;
import app.checkin.DiagramElementSet;
import app.checkin.ProjectComparator;
import app.files.ModificationsArchive;
import app.i18n.LanguageManager;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import app.util.Logger;

public abstract class ProjectMerger {
	protected abstract RepoOperation mergeProject(RemoteItem aVersion, RemoteItem aLocal, CountHolder aSuccessCounter, ProgressHandler aHandler);

	protected abstract ItemFactory createComparator();

	protected abstract boolean isCompareEnabled();

	public RepoOperation mergeProjects(RemoteItem aProject, RemoteItem aInstall, CountHolder aSuccessCounter, ProgressHandler aHandler) {
		if( aHandler != null ) {
			aHandler.setIndeterminate(false);
			aHandler.setMaximum(100);
			aHandler.setProgress(0);
			aHandler.setFraction(0.5);
		}
		// A null result is returned after a warning, and a recursive result is returned at once.
		// In both cases the caller gets no root model and no flag-prefixed revisions.
		RepoOperation result = mergeProject(aProject, aInstall, aSuccessCounter, aHandler);
		if( result == null ) {
			Logger.warning("MergeProjectResult null");
			return result;
		}

		if( result.isRecursive() ) {
			return result;
		}


		if( aHandler != null ) {
			aHandler.reset();
			aHandler.setProgress(50);
			LanguageManager lLangManager = LanguageManager.getInstance();
			String lCompareMsg = lLangManager.translate("Comparing...");
			aHandler.setMessage(lCompareMsg);
			aHandler.setFraction(0.25);
		}

		BranchUpdater.patchVppFiles(result.newCallbacks(), aProject, createComparator(), isCompareEnabled());

		File lOriginalVpp = result.getBaseFile();
		File[] lVpps = result.getExtras();
		File[] lMmhs = result.getSources();
		
		Logger.debug("[branch_checking] lVpps: "+(lVpps == null ? 0 : lVpps.length));
		Logger.debug("[branch_checking] lMmhs: "+(lMmhs == null ? 0 : lMmhs.length));

		DiagramElementSet lProjectMap = null;
		ProjectComparator lComparator = new ProjectComparator();
		lComparator.setEnabled(true);
		try {
			// If building the model throws, the message is stored on the result and it returns
			// early, again without a root.
			lProjectMap = BranchUpdater.buildModelFromRevisions(lOriginalVpp, lVpps, lMmhs, lComparator, false, result.newCallbacks(), aHandler);
		} catch( Exception e ) {
			Logger.error(e);
			result.setErrorMessage(e.getMessage());
			return result;
		}

		Logger.debug("[branch_checking] lOriginalVpp : " + lOriginalVpp);

		// Teamwork compare
		if( lProjectMap != null ) {
			// The last entries of the extras and sources arrays are used as the newest project
			// file and its modifications. If opening that archive fails, the error is logged and
			// the comparison runs with a null archive.
			int lLastNumber = lVpps.length - 1;
			File lVpp4 = lVpps[lLastNumber];

			File lTargetPath = result.getOutput();
			ProjectComparator lProjectTree2 = new ProjectComparator();
			lProjectTree2.setEnabled(true);
			ModificationsArchive lModifications = null;
			try {
				lModifications = new ModificationsArchive(lMmhs[lMmhs.length - 1]);
			} catch (ZipException e) {
				Logger.error(e);
			} catch (IOException e) {
				Logger.error(e);
			}
			try {
				lProjectTree2.compareInto(lProjectMap, lTargetPath, lVpp4, lModifications);
			} finally {
				if (lModifications != null) {
					lModifications.close();
				}
			}
		}

		result.setRoot(lProjectMap);

		// prepend the flags to the revision numbers
		{
			// The flags go into slot 0 ahead of the revisions, so revisions {5, 6} with flags 2
			// become {2, 5, 6}. A null or empty array is left as it is.
			int[] lRevisions = result.getRevisions();
			if( lRevisions != null && lRevisions.length > 0 ) {
				int[] lConverted = new int[lRevisions.length + 1];
				lConverted[0] = result.getFlags();
				for( int i = 1, length = lConverted.length; i < length; i++ ) {
					lConverted[i] = lRevisions[i - 1];
				}
				result.setRevisionNumbers(lConverted);
			}
		}

		if( aHandler != null ) {
			aHandler.reset();
			aHandler.complete();
		}

		return result;
	}
}

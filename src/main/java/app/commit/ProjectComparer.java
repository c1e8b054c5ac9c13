/*
 * Builds a comparison between two repository versions from exported modification histories.
 * compareProjects exports the history of the version that follows the first one into a temp
 * directory. It then hands that history and the target version to ProjectBuilder, together with an
 * ExportFileProvider that exports further revisions into the same directory when the builder asks.
 * Subclasses supply the version stepping used by both classes.
 */
package app.commit;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ExportTask;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.solsatia.ProjectBuilder;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public abstract class ProjectComparer {

	protected abstract int getPreviousVersion(RemoteItem twProject, int aRevision);

	protected abstract int getNextVersion(RemoteItem twProject, int aRevision);

	/**
	 * Shared with ExportFileProvider, which reaches it through its owner reference.
	 */
	final RepositoryService exporter;

	public ProjectComparer(RepositoryService aExporter) {
		exporter = aExporter;
	}

	/**
	 * The comparison starts from the version after aVersion1. A next version of 0 or below means
	 * none exists, and null is returned. The temp directory is deleted before every return.
	 */
	public ExportTask compareProjects(final RemoteItem aTwProject, final int aVersion1, final int aVersion2, final CompareProjectsOption aCompareProjectsOption) {
		final String lProjectFilePath = aTwProject.getLocalPath();
		
		File lTempDir = FileUtils.createTempDir("tw_compare"); 
		int lNextVersion = 0;
		lNextVersion = getNextVersion(aTwProject, aVersion1);
		
		if(lNextVersion <= 0) {
			Logger.error("wrong lNextVersion : "+ lNextVersion + " , aVersion1 " + aVersion1);
			FileUtils.deleteDirectory(lTempDir);
			return null;
		}

		File lReleaseDir1 = new File(lTempDir, ""+lNextVersion);
		lReleaseDir1.mkdirs();
		
		// For example, if getNextVersion for version 3 returns 4, the history is exported into
		// tw_compare/4 and version aVersion2 is passed to the builder as the target.
		File lReleaseMmh1 = exporter.buildLocalPath(aTwProject, lReleaseDir1, "mmh", lNextVersion);
		
		if(lReleaseMmh1 != null && lReleaseMmh1.exists()) {
			try {
				return ProjectBuilder.buildProject(null, 0L, new ModificationsArchive(lReleaseMmh1), aVersion2, new ExportFileProvider(this, lTempDir, aTwProject, lProjectFilePath));
			} catch (ZipException e) {
				Logger.exception(e);
				return null;
			} catch (IOException e) {
				Logger.exception(e);
				return null;
			}
			finally{
				// Deletes the temp directory after a successful build and after either caught
				// exception.
				FileUtils.deleteDirectory(lTempDir);
			}
		}

		Logger.error("cannot export mmh , version "+ lNextVersion);
		FileUtils.deleteDirectory(lTempDir);
		return null;
	}

}

/*
 * Reads a remote item's project hash from a modifications archive that a subclass places in a
 * temporary directory, which is always deleted afterwards.
 */
package app.commit;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public abstract class ProjectHashReader {
	public String readProjectHash(RemoteItem aItem) {
		// Revision numbers below 1 return null before any temporary directory is created.
		if( aItem.getRevisionNumber() < 1 ) {
			return null;
		}
		File lTempDir = FileUtils.createTempDirectory("tw_GPH");
		try {
			File lCheckFile = getHashFile(aItem, lTempDir);
			if( lCheckFile == null || !lCheckFile.exists() ) {
				return null;
			}
			ModificationsArchive lCheck = new ModificationsArchive(lCheckFile);
			try {
				return lCheck.getProjectHash();
			} finally {
				lCheck.close();
			}
		} catch( IOException exc ) {
			Logger.error(exc);
			return null;
		} finally {
			FileUtils.deleteRecursively(lTempDir, (FileFilter)null);
		}
	}

	/**
	 * Returning null or a file that does not exist makes readProjectHash return null.
	 */
	protected abstract File getHashFile(RemoteItem aItem, File aTempDir);
}

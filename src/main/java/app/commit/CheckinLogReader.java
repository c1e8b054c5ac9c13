/*
 * Reads the checkin log of one revision. A subclass fetches the log file into a scratch location,
 * and a ModelLoader then parses it, with the caller's flags choosing which parts to load. The
 * scratch location is deleted whether loading succeeds or fails.
 */
package app.commit;

import java.io.File;
import java.io.FileFilter;

import app.checkin.serial.CheckinLog2;
import app.teamwork2.ModelLoader;
import app.vcs.model.RemoteItem;
import app.tree5.FileUtils;
import app.util.Logger;

public abstract class CheckinLogReader {
	protected abstract File getCheckinLogFile(RemoteItem aItem, File aTempDir, int aRevision);

	public CheckinLog2 readCheckinLog(RemoteItem aItem, int aRevision, boolean aLoadAll, boolean readModifications, boolean aReadModels, boolean aReadFiles, boolean aReadSpec, boolean readResults) {
		CheckinLog2 retval = null;
		File lTempDir = FileUtils.createTempFile("tw_checkinlog", false);
		try {
			File lTempFile = getCheckinLogFile(aItem, lTempDir, aRevision);
			// A missing log returns an empty CheckinLog2 rather than null. An exception during
			// loading is logged, and the method then returns null.
			if( lTempFile == null || !lTempFile.exists() ) {
				return new CheckinLog2();
			}
			String lPath = lTempFile.getAbsolutePath();
			ModelLoader lLoader = new ModelLoader();
			retval = lLoader.loadModel(lPath, aRevision, aLoadAll, readModifications, aReadModels, aReadFiles, aReadSpec, readResults);
		} catch( Exception exc ) {
			Logger.error(exc);
		} finally {
			FileUtils.deleteRecursively(lTempDir, (FileFilter)null);
		}
		return retval;
	}

}

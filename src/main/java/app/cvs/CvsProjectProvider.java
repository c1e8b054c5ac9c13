/*
 * Fetches one numbered revision of a project file from CVS for the update code. createItem exports
 * the module under the tag from CvsTagNames.buildTag into a new temporary folder and wraps the
 * exported <name>.vpp in a ProjectInfo. It returns null when the export fails or the file is
 * missing.
 */
package app.cvs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.checkin.serial.ProjectInfo;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class CvsProjectProvider implements ItemFactory {
	private final CvsClient fileProvider;

	public CvsProjectProvider(CvsClient aFileProvider) {
		this.fileProvider = aFileProvider;
	}

	public ProjectInfo createItem(RemoteItem aItem, int aVersion, boolean aVerbose) {
		BranchItem lProject = (BranchItem) aItem;
		String lProjectName = lProject.getDisplayName();
		ModuleLocation lLocation = lProject.getInfo();
		CvsRoot lRoot = lLocation.getRepository();
		String lRp = lLocation.getDirectory();
		String lModuleName = lLocation.getFullPath();
		String lBranchName = lProject.getSubtitle();
		File lTmp = FileUtils.createTempDirectory("tw_cvs_GPFV");
		File lTmpFile = new File(lTmp, lProjectName + ".vpp");
		lTmpFile.deleteOnExit();
		if (aVerbose) {
			Logger.debug("CVS getProjectForVersion CvsRoot : " + lRoot + " , RelativePath : " + lRp + " , Version " + aVersion);
		}
		// For branch dev and version 3 the tag is vptw_branch_dev_version_3; without a branch it
		// is vptw_version_3.
		if (fileProvider.exportFiles(lRoot, new String[]{lModuleName}, lTmp, CvsTagNames.buildTag(lBranchName, aVersion)) && lTmpFile.exists()) {
			try {
				// The stream stays open here and travels to the caller inside the ProjectInfo.
				FileInputStream lStream = new FileInputStream(lTmpFile);
				ProjectInfo lInfo = new ProjectInfo();
				lInfo.setStream(lStream);
				lInfo.setVersion(aVersion);
				return lInfo;
			} catch (FileNotFoundException eExc) {
				Logger.info(eExc);
			}
		} else {
			Logger.error("cannot export");
		}
		return null;
	}
}

/*
 * Exports one revision of a project's .vpp into a new temporary directory and wraps it as a
 * ProjectInfo with an open stream, the file and the version. Any failure to export or open the
 * file gives null.
 */
package app.svn2;

import app.checkin.serial.ProjectInfo;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.vcs.model.RemoteItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import app.util.Logger;

public class SvnProjectLoader implements ItemFactory {

	private final SvnHelper svnClient;

	public SvnProjectLoader(SvnHelper svnClient) {
		this.svnClient = svnClient;
	}

	public ProjectInfo createItem(RemoteItem item, int version, boolean log) {
		SvnProject project = (SvnProject) item;
		String name = project.getDisplayName();
		String url = project.getLocation().getParentUrl();
		// root holds the project's full URL, which is what gets exported; url is used only in the
		// debug log.
		String root = project.getLocation().getFullUrl();
		File tempFolder = FileUtils.createTempDirectory("tw_svn");
		File vppFile = new File(tempFolder, name + ".vpp");
		vppFile.deleteOnExit();
		if (log) {
			Logger.debug("SVN getProjectForVersion ProjectURL " + url + " , ProjectName " + name + " , Version " + version);
		}
		boolean status = svnClient.matchesAt(vppFile.getAbsolutePath(), root, version);
		// A false export result returns null, so the caller gets no ProjectInfo.
		if (status == false) {
			Logger.error("cannot check out");
			return null;
		}
		try {
			// The stream is opened here and handed over unclosed, so whoever reads the ProjectInfo
			// must close it.
			FileInputStream fis = new FileInputStream(vppFile);
			ProjectInfo info = new ProjectInfo();
			info.setStream(fis);
			// the update copies the revision's project from the file, the commit reads the stream
			info.setFile(vppFile);
			info.setVersion(version);
			return info;
		} catch (FileNotFoundException e) {
			Logger.printException(e);
			return null;
		}
	}

}

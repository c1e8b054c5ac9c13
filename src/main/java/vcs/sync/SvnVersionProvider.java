/*
 * Exports one version of a .vpp project from Subversion. getProjectForVersion takes the URL and
 * name from the stored project info, ignoring the caller's relativePath and name. exportProject
 * writes the file into a fresh temp folder and returns a ProjectInfo with the version and an open
 * stream. A failed export returns null.
 */
package vcs.sync;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.checkin.serial.ProjectInfo;
import app.tree5.FileUtils;
import app.svn.SvnProvider;
import app.util.Logger;

public class SvnVersionProvider extends RepositoryBase implements VersionProvider {

	private app.svn.model.ProjectInfo projectInfo;

	public SvnVersionProvider(SvnProvider server, app.svn.model.ProjectInfo projectInfo) {
		super(server);
		this.projectInfo = projectInfo;
	}

	public ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace) {
		String projectUrl = projectInfo.getProjectUrl();
		return exportProject(relativePath, projectInfo.getName(), version, trace, projectUrl);
	}

	/**
	 * Success is judged by exportVpp's result alone. If the file is still missing afterwards,
	 * opening it throws, which is logged and gives null.
	 */
	protected ProjectInfo exportProject(String relativePath, String projectName, int version, boolean trace, String projectUrl) {
		File scratchPath = FileUtils.createTempDirectory("tw_svn");

		File vpp = new File(scratchPath, projectName + ".vpp");
		vpp.deleteOnExit();

		boolean result;
		String url = projectUrl;
		String name = projectName;
		if (trace) Logger.info("SVN getProjectForVersion ProjectURL " + url + " , ProjectName " + name + " , Version " + version);
		result = server.exportVpp(vpp.getAbsolutePath(), url, name, version);

		if (!result) {
			Logger.error("cannot check out");
			return null;
		}

		try {
			FileInputStream is = new FileInputStream(vpp);
			ProjectInfo inf = new ProjectInfo();
			inf.setStream(is);
			inf.setVersion(version);
			return inf;
		}
		catch (FileNotFoundException ex) {
			Logger.debug(ex);
		}
		return null;
	}
}

/*
 * Downloads, at a given revision, the .mmh file kept beside a project in the same parent URL into
 * a given folder, for the CheckinLogReader base class.
 */
package app.svn2;

import app.commit.CheckinLogReader;
import app.util.PathUtils;
import app.vcs.model.RemoteItem;
import java.io.File;

/**
 * Fetches the checkin log file of a project.
 */
public class SvnFileExporter extends CheckinLogReader {

	private final SvnVcs context;

	public SvnFileExporter(SvnVcs context) {
		this.context = context;
	}

	@Override
	protected File getCheckinLogFile(RemoteItem item, File folder, int revision) {
		SvnProject project = (SvnProject) item;
		String name = project.getDisplayName();
		// The .mmh name comes from the display name, so Model.vpp pairs with Model.mmh.
		String fileUrl = PathUtils.join(project.getLocation().getParentUrl(), name + ".mmh");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, name + ".mmh");
		// Null is returned whenever matchesAt reports false.
		if (!context.getClient().matchesAt(file.getAbsolutePath(), fileUrl, revision)) {
			return null;
		}
		return file;
	}

}

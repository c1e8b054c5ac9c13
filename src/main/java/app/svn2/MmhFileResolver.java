/*
 * Supplies ProjectHashReader with a project's ".mmh" hash file. The file is the local file in
 * tempDir named after the project's display name, checked against the same name under the
 * project's parent URL at the project's revision.
 */
package app.svn2;

import java.io.File;

import app.commit.ProjectHashReader;
import app.util.PathUtils;
import app.vcs.model.RemoteItem;

public class MmhFileResolver extends ProjectHashReader {
	private final SvnVcs server;

	public MmhFileResolver(SvnVcs server) {
		this.server = server;
	}

	@Override
	protected File getHashFile(RemoteItem remoteItem, File tempDir) {
		SvnProject item = (SvnProject) remoteItem;
		String baseName = item.getDisplayName();
		File file = new File(tempDir, baseName + ".mmh");
		
		String url = PathUtils.join(item.getLocation().getParentUrl(),
				baseName +".mmh");
		// Null is returned unless matchesAt reports true and, checked afterwards, the local file
		// exists.
		if(server.getClient().matchesAt(file.getAbsolutePath(), url,
				item.getRevisionNumber()) && file.exists()) {
			return file;
		}
		return null;
	}
}

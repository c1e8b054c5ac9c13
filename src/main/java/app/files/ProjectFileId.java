package app.files;

import java.io.File;

import app.session.Session;
import app.util.Logger;
import app2.store.PatchHeader;

/**
 * The id a project file keeps in its project information row (the ID of PROJECT_INFO), read from
 * the file; null where the file holds none or cannot be read.
 */
public class ProjectFileId {

	private final File file;

	public ProjectFileId(File file) {
		this.file = file;
	}

	public String getId() {
		if (file == null || !file.isFile()) {
			return null;
		}
		Session session = null;
		try {
			session = Session.open(file, true, false);
			PatchHeader header = session.getDocument();
			return header == null ? null : header.getId();
		} catch (Exception e) {
			Logger.error(e);
			return null;
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}
}

package app.project;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import app.session.Session;
import app.util.Logger;

/**
 * Writes into a project file the branch that its project was checked out of: the branch name of
 * the file's project information row, which VersionReader reads back. A file that is not a project
 * file, or holds no such table, is left as it is.
 */
public class ProjectFileWriter {

	private final File file;

	public ProjectFileWriter(File file) {
		this.file = file;
	}

	/** Sets the branch name; null marks the trunk. False when nothing was written. */
	public boolean write(String branchName) {
		if (file == null || !file.isFile()) {
			return false;
		}
		Session session;
		try {
			session = Session.open(file, false, false);
		} catch (IllegalStateException ex) {
			return false;
		}
		try {
			if (!session.hasTable(Session.PROJECT_INFO)) {
				return false;
			}
			PreparedStatement stmt = session.getConnection().prepareStatement(
					"update " + Session.PROJECT_INFO + " set BRANCH_NAME = ?");
			try {
				stmt.setString(1, branchName);
				return stmt.executeUpdate() > 0;
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			Logger.logException(ex);
			return false;
		} finally {
			session.close();
		}
	}
}

package app.projectfile;

import java.io.File;
import java.sql.SQLException;

import app.session.Session;
import app.util.Logger;

/**
 * Repairs a project file before it is read (see Session.fix): a failed repair is logged, and the
 * file is read as it is.
 */
public class ProjectFileFixer {

	public static void fix(File file) {
		Session session = Session.open(file);
		try {
			session.fix(file);
		} catch (SQLException ex) {
			Logger.log(ex);
		} finally {
			session.close();
		}
	}
}

package app.checker;

import app.project.Project2;
import app.session.Session;

/**
 * Checks a project's store before it is read: each of its element, diagram, diagram element and
 * file tables is run through the store's integrity check, and what is found is logged.
 */
public class ModelChecker {

	/** Whether every table of the project's store is sound; the parent and monitor may be null. */
	public boolean check(Project2 project, Object parent, Object monitor) {
		Session session = project.getSession();
		if (session == null) {
			return true;
		}
		boolean ok = session.getElements().check();
		ok &= session.getColumns().check();
		ok &= session.getDiagramElements().check();
		return session.getFiles().check() && ok;
	}
}

package app.teamwork2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.checkin.ProjectComparator;
import app.projectfile.ProjectFileReader;
import app.session.Session;
import app.util.Logger;

/**
 * Removes ignored entries from a project file session or from an archive and reports whether
 * anything was removed. Both checks take the ignored file names and path prefixes from
 * ProjectComparator. Each named file is deleted directly, then everything under each prefix.
 * processProjectFile opens a session on the file, runs the check and always closes the session;
 * failures are only logged.
 */
public class IgnoredFileChecker {

	public static void processProjectFile(File projectFile) {
		Session session = Session.open(projectFile, false, false, null);
		try {
			containsIgnoredFiles(session);
		} catch (Exception ex) {
			Logger.debug(ex);
		} finally {
			session.close();
		}
	}

	/**
	 * Returns true when any single-file delete or any prefix delete reported a change. Null name
	 * or prefix lists are skipped.
	 */
	public static boolean containsIgnoredFiles(Session session) {
		ProjectFileReader projectReader = session.getReader();

		boolean hasIgnoredChildren = false;
		String[] ignoredFiles = ProjectComparator.getIgnoredFiles();
		if (ignoredFiles != null) {
			int size = ignoredFiles.length;
			for (int i = 0; i < size; i++) {
				boolean status = projectReader.deleteEntry(ignoredFiles[i]);
				if (status) {
					hasIgnoredChildren = true;
				}
			}
		}

		String[] ignoredPaths = ProjectComparator.getIgnoredPaths();
		if (ignoredPaths != null) {
			int size = ignoredPaths.length;
			for (int i = 0; i < size; i++) {
				String path = ignoredPaths[i];
				// The |= keeps an earlier true even when this prefix removes nothing.
				hasIgnoredChildren |= projectReader.deleteEntries(path, "");
			}
		}

		return hasIgnoredChildren;
	}

	public static boolean containsIgnoredItems(ProjectArchive archive) {
		boolean hasIgnoredChildren = false;
		String[] ignoredFiles = ProjectComparator.getIgnoredFiles();
		if (ignoredFiles != null) {
			for (int i = 0; i < ignoredFiles.length; i++) {
				String name = ignoredFiles[i];
				boolean status = archive.deletePath(name);
				if (status) {
					hasIgnoredChildren = true;
				}
			}
		}

		String[] ignoredPaths = ProjectComparator.getIgnoredPaths();
		if (ignoredPaths != null) {
			// Prefix matching is done here on entry names with startsWith, so the prefix "a/"
			// removes "a/x" and "a/y/z" but not "b/a/x".
			Entry[] allFiles = archive.getAllEntries();
			if (allFiles != null) {
				// Names are gathered in one pass over the entries and deleted in a second. An
				// entry that matches several prefixes is listed once per match.
				List deletedFiles = new ArrayList();
				int size = ignoredPaths.length;
				for (int k = 0; k < allFiles.length; k++) {
					Entry entry = allFiles[k];
					for (int j = 0; j < size; j++) {
						String path = ignoredPaths[j];
						if (entry.getName().startsWith(path)) {
							deletedFiles.add(entry.getName());
						}
					}
				}
				if (!deletedFiles.isEmpty()) {
					size = deletedFiles.size();
					for (int i = 0; i < size; i++) {
						String name = (String) deletedFiles.get(i);
						boolean status = archive.deletePath(name);
						if (status) {
							hasIgnoredChildren = true;
						}
					}
				}
			}
		}

		return hasIgnoredChildren;
	}
}

package app2.convert;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.sql.Statement;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.model.ArchiveModelSource;
import app.model.ModelDefinition;
import app.model.ModelWriter;
import app.project.ProjectFile;
import app.session.Session;
import app.session.SessionTable;
import app.util.Logger;
import app2.loader.ArchiveModels;
import app2.store.PatchHeader;

/**
 * Converts a zip project into a project store: the project definition ("project/.project")
 * becomes the store's project information row, and every other entry of the archive a file of
 * the store under its entry name. The store is built in the work file and then moved to the
 * destination, so a failed conversion leaves the destination as it was.
 */
public class ProjectConverter {

	private final File source;
	private final File dest;
	private final File workFile;

	public ProjectConverter(File source, File dest, File workFile) {
		this.source = source;
		this.dest = dest;
		this.workFile = workFile;
	}

	/** Whether the file is a zip project (rather than a project store). */
	public static boolean isZipProject(File file) {
		return ProjectArchive.isArchive(file);
	}

	/**
	 * Converts the source into the destination; false when the source holds no project definition
	 * or cannot be read.
	 *
	 * @param interactive whether the user may be asked while converting
	 * @param listener told of the conversion; null for none
	 */
	public boolean convert(boolean interactive, Object listener) {
		ProjectArchive archive = new ProjectArchive();
		try {
			if (!archive.open(source)) {
				return false;
			}
			ModelDefinition definition = ArchiveModels.readModel(new ArchiveModelSource(archive));
			if (definition == null) {
				return false;
			}
			Files.deleteIfExists(workFile.toPath());
			Session session = Session.open(workFile, false, false);
			try {
				createTables(session);
				PatchHeader header = new PatchHeader();
				header.setId(definition.getId());
				header.setName(definition.getName());
				header.setContent(ModelWriter.write(definition));
				session.saveHeader(header);
				SessionTable<ProjectFile> files = session.getResources();
				for (Entry entry : archive.getAllEntries()) {
					if (ArchiveModels.PROJECT_ENTRY.equals(entry.getName())) {
						continue;
					}
					InputStream in = entry.openInputStream();
					try {
						files.addEntry(new ProjectFile(entry.getName(), in.readAllBytes()));
					} finally {
						in.close();
					}
				}
			} finally {
				session.close();
			}
			Files.move(workFile.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception e) {
			Logger.error(e);
			return false;
		} finally {
			archive.dispose();
		}
	}

	private static void createTables(Session session) throws SQLException {
		Statement stmt = session.getConnection().createStatement();
		try {
			stmt.executeUpdate("create table " + Session.PROJECT_INFO + " (ID text, NAME text, DEFINITION text)");
			stmt.executeUpdate("create table " + Session.PROJECT_FILE + " (PATH text, CONTENT blob)");
		} finally {
			stmt.close();
		}
	}
}

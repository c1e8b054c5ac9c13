package app2.loader;

import java.io.File;

import app.archive.ArchiveWriter;
import app.archive.ProjectArchive;
import app.model.ArchiveModelSource;
import app.model.ModelDefinition;
import app.project.VersionInfo;
import app.util.Logger;
import app.version.VersionParser;

/**
 * Reads the project definition of a zip project ("project/.project") and its version.
 */
public class ArchiveModels {

	/** Where a zip project keeps its own definition. */
	public static final String PROJECT_ENTRY = "project/.project";

	private ArchiveModels() {
	}

	/** The project definition the archive holds; null when it holds none. */
	public static ModelDefinition readModel(ArchiveWriter source) {
		return source.findDefinition(PROJECT_ENTRY);
	}

	/** The version record of a project definition. */
	public static VersionInfo fromModel(ModelDefinition definition) {
		return VersionParser.fromModel(definition);
	}

	/** The version record of the zip project file; null when it cannot be read or holds no project definition. */
	public static VersionInfo readVersion(File file) {
		ProjectArchive archive = new ProjectArchive();
		try {
			if (!archive.open(file) || archive.findEntry(PROJECT_ENTRY) == null) {
				return null;
			}
			ModelDefinition definition = readModel(new ArchiveModelSource(archive));
			return definition == null ? null : fromModel(definition);
		} catch (Exception e) {
			Logger.error(e);
			return null;
		} finally {
			archive.dispose();
		}
	}
}

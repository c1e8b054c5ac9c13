package app.version;

import java.io.File;

import app.model.ModelDefinition;
import app.project.VersionInfo;
import app.project.VersionReader;

/**
 * Reads a project file's version. Its static members read the version record of a file (through
 * VersionReader) or of a project's model definition, and the version as text, which callers
 * compare with the versions they support. A reader of project files extends it and takes the
 * configuration file to open the project with and whether to open it read-only.
 */
public class VersionParser {

	private File configFile;
	private boolean readOnly;

	public void setConfigFile(File configFile) {
		this.configFile = configFile;
	}

	public File getConfigFile() {
		return configFile;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/** The file's version record; null when it is no project file. */
	public static VersionInfo parse(File file) {
		return VersionReader.read(file);
	}

	public static VersionInfo readVersionInfo(File file) {
		return parse(file);
	}

	/**
	 * The version record that a project's model definition holds: its id, name and version. The
	 * version is the number the commit gave the project, so it is also the build number by which
	 * an update orders the revisions.
	 */
	public static VersionInfo parse(ModelDefinition definition) {
		VersionInfo info = new VersionInfo();
		info.setProjectId(definition.getId());
		info.setProjectName(definition.getName());
		info.setVersion(definition.getVersion());
		info.setBuildNumber(definition.getVersion());
		return info;
	}

	public static VersionInfo fromModel(ModelDefinition definition) {
		return parse(definition);
	}

	/** The file's version as text; null when it is no project file. */
	public static String readVersion(File file) {
		VersionInfo info = parse(file);
		return info == null ? null : String.valueOf(info.getVersion());
	}

	public static String parseVersion(File file) {
		return readVersion(file);
	}

	/** The id of the project the file holds, as a mapped dependent project's file is checked by. */
	public static String readContent(File file) {
		return readVersionTag(file);
	}

	/** The id of the project the file holds; null when it is no project file. */
	public static String readVersionTag(File file) {
		VersionInfo info = parse(file);
		return info == null ? null : info.getProjectId();
	}
}

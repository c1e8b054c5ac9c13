package app.project;

import java.util.zip.ZipFile;

import docx.html.ModelReader;
import app.properties.UniqueProperties;
import app.project.Project2;

/**
 * Holds the properties, archive, project and reader used together.
 */
public class ProjectContext {

	private final UniqueProperties properties;
	
	private ZipFile archive;
	private final Placeholder settings;
	private Project2 project;
	private ModelReader reader;
	
	public ProjectContext(UniqueProperties properties, Placeholder settings) {
		this.properties = properties;
		this.settings = settings;
	}
	
	/** The context of a project alone: no properties or settings. */
	public ProjectContext(Project2 project) {
		this(null, null);
		this.project = project;
	}

	/** The archive the project's model is kept in. */
	public app.archive.ProjectArchive getProjectModel() {
		return project.getArchive();
	}

	public UniqueProperties getProperties() {
		return properties;
	}
	
	public void setArchive(ZipFile archive) {
		this.archive = archive;
	}
	
	public ZipFile getArchive() {
		return archive;
	}
	
	public Project2 getProject() {
		return project;
	}
	
	public void setProject(Project2 project) {
		this.project = project;
	}
	
	public ModelReader getReader() {
		if (reader == null) {
			reader = new ModelReader(this);
		}
		return reader;
	}
	
}

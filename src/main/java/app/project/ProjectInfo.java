package app.project;

/**
 * What a project file knows of its teamwork copy: the server's id and name of the project, the
 * repository it came from, its path there, the version (the server's numbering of the project,
 * the revision it was checked out or last committed at), who committed it and when, and the
 * project's format. A project holds one (<code>Project2.getProjectInfo</code>); the teamwork
 * commands read it and set it after each check-out, commit and update. Callers name several
 * values in more than one way; each set of names has one field behind it.
 */
public class ProjectInfo implements v.project.ProjectInfoHolder, v.project.ProjectStatus {

	private String name;
	private String projectId;
	private String repositoryId;
	private String path;
	private String type;
	private String author;
	private String description;
	private String comment;
	private String organization;
	private String location;
	private long timestamp;
	private long createTime;
	private int version;
	private int format;
	private String compilerVersion;
	private String label;

	/** Forgets the teamwork copy: the project is no longer one of the server's. */
	public void reset() {
		projectId = null;
		repositoryId = null;
		path = null;
		author = null;
		comment = null;
		timestamp = 0;
		version = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProjectName() {
		return name;
	}

	public void setProjectName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return name;
	}

	/**
	 * How a copy of the project is read: read-only (true) for a teamwork project, one the server
	 * knows by an id, whose copies are revisions of the server's.
	 */
	public boolean getLoadOptions() {
		return projectId != null;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTeamworkId() {
		return projectId;
	}

	/** The project's id on the server, as the file links name it. */
	public String getId() {
		return projectId;
	}

	public String getRepositoryId() {
		return repositoryId;
	}


	/** The project's path in the repository. */
	public String getPath() {
		return path;
	}


	/** The kind of repository the project came from. */
	public String getType() {
		return type;
	}


	/** The user who committed the project last. */
	public void setAuthor(String author) {
		this.author = author;
	}

	public void setUser(String author) {
		this.author = author;
	}

	public String getOwnerName() {
		return author;
	}

	public String getAuthor() {
		return author;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubtitle() {
		return description;
	}

	public String getDescription() {
		return description;
	}

	/** The comment of the last commit. */
	public void setComment(String comment) {
		this.comment = comment;
	}


	public String getOrganization() {
		return organization;
	}

	public String getLocation() {
		return location;
	}

	/** When the version was committed, in milliseconds. */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTime(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getDateTime() {
		return timestamp;
	}

	public long getDataTime() {
		return timestamp;
	}

	public long getModifiedTime() {
		return timestamp;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


	/**
	 * The commit's calls once the project is saved. These values are held here and in force as
	 * soon as they are set, and the project writes them with its file, so nothing is pending.
	 */
	public void apply() {
	}

	public void flush() {
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getTeamworkVersion() {
		return version;
	}

	public int getRevision() {
		return version;
	}

	/** The revision a copy stands at is its version (an import sets it, Project2 writes it as the definition's version). */
	public void setRevision(int revision) {
		this.version = revision;
	}

	public int getRevisionNumber() {
		return version;
	}

	/** The label a merge view shows the project under (base, preview, local). */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	/**
	 * The version of the code engine's compiler setting that the project was last saved with; null
	 * until one is recorded (the code engine then marks the code model as last saved in UML).
	 */
	public String getCompilerVersion() {
		return compilerVersion;
	}

}

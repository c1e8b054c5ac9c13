package v.project;

/**
 * What the report's project page shows of a project: its name, its author and its description.
 */
public class ProjectSummary {

	private final String name;
	private final String author;
	private final String description;

	public ProjectSummary(String name, String author, String description) {
		this.name = name;
		this.author = author;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}
}

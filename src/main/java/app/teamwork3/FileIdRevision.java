package app.teamwork3;

/** A file of a team-work project by its id on the server, at one revision. */
public class FileIdRevision {

	private final String id;
	private final int revision;

	public FileIdRevision(String id, int revision) {
		this.id = id;
		this.revision = revision;
	}

	public String getId() {
		return id;
	}

	public int getRevision() {
		return revision;
	}
}

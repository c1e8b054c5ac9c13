package app.changeinfo;

/**
 * The last change of one component of a referenced project in the teamwork repository: the
 * component's name, who committed it and when.
 */
public class ChangeEntry {

	private String name;
	private String author;
	private long time;

	public void setName(String name) {
		this.name = name;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setTime(long time) {
		this.time = time;
	}
}

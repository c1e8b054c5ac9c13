package app.dialog5;

/**
 * One file of a file list menu: the title the row shows and the command its click runs.
 */
public class FileListEntry {

	private final String title;

	private final String command;

	public FileListEntry(String title, String command) {
		this.title = title;
		this.command = command;
	}

	public String getTitle() {
		return title;
	}

	public String getCommand() {
		return command;
	}
}

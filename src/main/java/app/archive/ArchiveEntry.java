package app.archive;

import java.io.OutputStream;

/**
 * A named entry that an export writes into its output: the entry's name in the output and the
 * stream that takes its bytes (null when the output could not open it).
 */
public class ArchiveEntry {

	private final String name;
	private final OutputStream outputStream;

	public ArchiveEntry(String name, OutputStream outputStream) {
		this.name = name;
		this.outputStream = outputStream;
	}

	public String getName() {
		return name;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}
}

package app.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A file that a merge changes: the server's version of it and the local file it goes to.
 * Its source fetches the server's file into the local file and discards it again; the labels it
 * was given by kind name its versions.
 */
public class FileChange extends ModelItem {

	private String pathName;
	private final String display;
	private final String notes;
	private final File serverFile;
	private final File target;
	private final boolean editable;
	private final Map<String, String> labels = new HashMap<String, String>();

	public FileChange(String id, String pathName, String display, String notes, File serverFile, File target,
			boolean editable) {
		super(id, pathName);
		this.pathName = pathName;
		this.display = display;
		this.notes = notes;
		this.serverFile = serverFile;
		this.target = target;
		this.editable = editable;
	}

	/** The server's text (UTF-8); null when the server's file cannot be read. */
	public char[] getContents() {
		try {
			return new String(Files.readAllBytes(serverFile.toPath()), StandardCharsets.UTF_8).toCharArray();
		} catch (IOException ex) {
			return null;
		}
	}

	/** The server's version of the file. */
	public File getServerFile() {
		return serverFile;
	}

	@Override
	public String getPath() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getDisplay() {
		return display;
	}

	public String getNotes() {
		return notes;
	}

	public boolean isEditable() {
		return editable;
	}

	/** The file change's source: where its text goes and how it comes back. */
	public Source getSource() {
		return source;
	}

	public void setLabel(String kind, String label) {
		labels.put(kind, label);
	}

	private final Source source = new Source();

	/** Fetches the server's file into the local file and discards it again. */
	public class Source {

		private byte[] original;
		private boolean fetched;

		/** The label given for the kind; null when none was. */
		public String resolve(String kind) {
			return labels.get(kind);
		}

		/** Copies the server's file over the local file, keeping what it held to discard it again. */
		public void fetch() {
			try {
				if (!fetched) {
					original = target.isFile() ? Files.readAllBytes(target.toPath()) : null;
				}
				Files.copy(serverFile.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				fetched = true;
			} catch (IOException ex) {
				throw new IllegalStateException("Cannot write " + target, ex);
			}
		}

		/** Puts back what the local file held before the fetch (none: the file goes). */
		public void discard() {
			if (!fetched) {
				return;
			}
			try {
				if (original == null) {
					Files.deleteIfExists(target.toPath());
				} else {
					Files.write(target.toPath(), original);
				}
				fetched = false;
			} catch (IOException ex) {
				throw new IllegalStateException("Cannot write " + target, ex);
			}
		}

		/** Whether the local file differs from the server's. */
		public boolean isChanged() {
			try {
				return !target.isFile()
						|| !java.util.Arrays.equals(Files.readAllBytes(target.toPath()), Files.readAllBytes(serverFile.toPath()));
			} catch (IOException ex) {
				return true;
			}
		}

		/** Whether the server's file was fetched and not discarded since. */
		public boolean isDirty() {
			return fetched;
		}
	}
}

package app.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A file that a merge changes: the text the other side gives it and the local file it goes to.
 * Its source fetches the incoming text into the local file and discards it again; the labels it
 * was given by kind name its versions.
 */
public class FileChange extends ModelItem {

	private String pathName;
	private final String display;
	private final String notes;
	private final char[] contents;
	private final File target;
	private final boolean editable;
	private final Map<String, String> labels = new HashMap<String, String>();

	public FileChange(String id, String pathName, String display, String notes, char[] contents, File target,
			boolean editable) {
		super(id, pathName);
		this.pathName = pathName;
		this.display = display;
		this.notes = notes;
		this.contents = contents;
		this.target = target;
		this.editable = editable;
	}

	public char[] getContents() {
		return contents;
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

	/** Fetches the incoming text into the local file and discards it again. */
	public class Source {

		private byte[] original;
		private boolean fetched;

		/** The label given for the kind; null when none was. */
		public String resolve(String kind) {
			return labels.get(kind);
		}

		/** Writes the incoming text into the local file, keeping what it held to discard it again. */
		public void fetch() {
			try {
				if (!fetched) {
					original = target.isFile() ? Files.readAllBytes(target.toPath()) : null;
				}
				Files.write(target.toPath(), new String(contents).getBytes(StandardCharsets.UTF_8));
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

		/** Whether the local file holds other text than the incoming one. */
		public boolean isChanged() {
			try {
				return !target.isFile() || !new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8)
						.equals(new String(contents));
			} catch (IOException ex) {
				return true;
			}
		}

		/** Whether the incoming text was fetched and not discarded since. */
		public boolean isDirty() {
			return fetched;
		}
	}
}

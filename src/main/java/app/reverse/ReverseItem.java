package app.reverse;

import java.io.File;

import app.codesync4.FileNode2;

/**
 * A source file or folder that the instant reverse read into the class repository, with the
 * name of the language it was read as. The class browser shows it as the packages parsed from it;
 * as a model item (its path the id, its file name the name) it is reversed to a diagram.
 */
public class ReverseItem extends app.model.ModelItem {

	private final FileNode2 node;
	private final String language;

	public ReverseItem(File file, String language) {
		super(file.getPath(), file.getName());
		this.node = new FileNode2(file);
		this.language = language;
	}

	/** The file node of the reversed source. */
	public FileNode2 getNode() {
		return node;
	}

	public String getLanguage() {
		return language;
	}

	public String toString() {
		return node.getFile().getName();
	}
}

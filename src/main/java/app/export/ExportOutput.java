package app.export;

import java.awt.Component;
import java.io.IOException;
import java.io.OutputStream;

import app.archive.ArchiveEntry;

/**
 * Where a project export writes: project.xml, one file for each diagram and any further named
 * entries, with the limits and settings of the output.
 */
public interface ExportOutput {

	boolean isSplit();

	/** Where the output keeps a file that the model refers to: where it lies, for an output that copies none. */
	default String getOutputPath(String path) {
		return path;
	}

	OutputStream createOutputStream(String name);

	OutputStream openOutputStream(String diagramName);

	OutputStream openNamedStream(String diagramName);

	OutputStream openProjectXml();

	ArchiveEntry createEntry(String name);

	int getMaxFileCount();

	int getMaxFileSize();

	/** The visitor told of each diagram the export writes. */
	ProjectVisitor createContext();

	Component createComponent();

	boolean isOverwriteAllowed();

	int getVersion();

	boolean isEncrypted();

	void flush() throws IOException;

	String getAttribute(String name);

	boolean isValid();

	ProjectSettings getVariables();

	/** The path under which a page links a file that the model refers to; the path as given here. */
	/** Opens the named file of the output for writing (createOutputStream). */
	default OutputStream openOutput(String name) {
		return createOutputStream(name);
	}

	/** The largest image size the output takes, in pixels; -1: no limit. */
	default int getMaxWidth() {
		return -1;
	}

	default int getMaxHeight() {
		return -1;
	}

	/** The rendering settings of the output's images; null: the diagram's own. */
	default Object getRenderSettings() {
		return null;
	}

	default Object getRenderProperties() {
		return null;
	}

	/** The component the images are rendered for (createComponent). */
	default Component getComponent() {
		return createComponent();
	}

	default String resolvePath(String path) {
		return path;
	}
}

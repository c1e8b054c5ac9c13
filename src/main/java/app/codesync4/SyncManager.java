package app.codesync4;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import app.project.Project2;
import app.model.ModelElement3;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.util.Logger;
import v.cppcodesync.CppCodeSyncDevelopment;

/**
 * The sync manager keeps track of all source mappings for a project.
 * <p>
 * All mappings are kept in a file local to the project.
 * </p>
 */
public class SyncManager extends Observable {

	/**
	 * The name of the file used to save/load the source mappings.
	 */
	private static final String TEMP_FILE_NAME = "CppCodeSyncFilePathTempFSFile.txt";

	/**
	 * Prefixed before the version number to indicate that this is a version-aware index file.
	 */
	private static final String VERSION_PREFIX = "// Version: ";

	/**
	 * The current index file version, written on the first line of the index file.
	 */
	private static final int VERSION = 3;

	/**
	 * The owning project.
	 */
	private final Project2 project;

	/**
	 * The sources.
	 */
	private List sources;

	/**
	 * Constructs a new sync manager and registers a project listener.
	 *
	 * @param project the project owning the sync manager
	 */
	public SyncManager(Project2 project) {
		this.project = project;
		sources = new ArrayList();
		// The listener loads the index on open and clears sources on close.
		project.addProjectListener(new ProjectListener(this));
	}

	/**
	 * Refresh all source entries.
	 */
	public void refreshAll() {
		SourceEntry[] entries = this.getSources();
		for (SourceEntry entry : entries) {
			entry.refresh();
		}
	}

	public ModelElement3[] generateFromPaths(Component parent, RunMonitor monitor, String[] files) {
		PathPair pathPair=buildPathPairs();
		FileAccess loader = new CppPathResolver((pathPair == null) ? null : pathPair.paths,
				(pathPair == null) ? null : pathPair.labels, FileAccess.HEADER_EXTS);
		RoundTripper loader1 = RoundTripFactory.cppLoaderFor(loader);
		ModelElement3[] elements = null;
		// Only the C++ implementation is given every source root as its selection.
		if (loader1 instanceof CppCodeSyncDevelopment) {
			SourceEntry[] entries = getSources();
			FileNode2[] nodes = new FileNode2[entries.length];
			for (int i = 0; i < entries.length; i++) {
				nodes[i] = entries[i].getNode();
			}
			((CppCodeSyncDevelopment) loader1).setSelectedItems(nodes);
		}
		elements = loader1.roundTripPaths(parent, project, monitor, files);
		return elements;
	}

	/**
	 * Round trip the given nodes.
	 *
	 * @param parent the parent
	 * @param monitor the run monitor
	 * @param nodes the file nodes
	 * @return the model elements
	 */
	public ModelElement3[] roundTripNodes(Component parent, RunMonitor monitor, FileNode2[] nodes) {
		ModelElement3[] elements = null;
		// Guards nodes[0] below; an empty selection returns an empty array and opens no logging
		// action.
		if (nodes.length <= 0) {
			return new ModelElement3[0];
		}
		Object[] stashData = Logger.beginAction();
		RoundTripper loader1 = null;
		try {

			PathPair pathPair=buildPathPairs();
			FileAccess loader = new CppPathResolver((pathPair == null) ? null : pathPair.paths,
					(pathPair == null) ? null : pathPair.labels, FileAccess.HEADER_EXTS);
			loader1 = RoundTripFactory.cppLoaderFor(loader);
			if (loader1 instanceof CppCodeSyncDevelopment) {
				((CppCodeSyncDevelopment) loader1).setSelectedItems(nodes);
			}

			// Only the first node decides: a project root means a full round trip, anything else a
			// per-file one.
			if (nodes[0] instanceof ProjectFolderNode) {
				elements = loader1.roundTrip(parent, project, monitor);
			} else {
				String[] files = new String[nodes.length];
				for (int i = 0; i < files.length; i++) {
					files[i] = nodes[i].getFile().getPath();
				}
				elements = loader1.roundTripPaths(parent, project, monitor, files);
			}
		} finally {
			// endAction runs in finally so every beginAction is paired, even on an exception.
			if (loader1 instanceof CppCodeSyncDevelopment) {
				Logger.endAction("C++ Round Trip Code Reverse", stashData);
			} else {
				Logger.endAction("Java Round Trip Code Reverse", stashData);
			}
		}
		return elements;
	}

	/**
	 * Round trip the given elements.
	 *
	 * @param parent the parent component
	 * @param monitor the run monitor
	 * @param elements the model elements
	 * @return the round tripped model elements, empty if there is nothing to round trip
	 */
	public ModelElement3[] roundTripElements(Component parent, RunMonitor monitor, ModelElement3[] elements) {
		if (elements == null || elements.length <= 0) {
			return new ModelElement3[0];
		}
		PathPair pathPair = buildPathPairs();
		// Unlike the other operations, no source roots means nothing is done.
		if (pathPair == null || pathPair.paths == null || pathPair.paths.length == 0) {
			return new ModelElement3[0];
		}
		FileAccess loader = new CppPathResolver(pathPair.paths, pathPair.labels, FileAccess.HEADER_EXTS);
		RoundTripper loader1 = RoundTripFactory.cppLoaderFor(loader);
		if (loader1 instanceof CppCodeSyncDevelopment) {
			SourceEntry[] entries = getSources();
			FileNode2[] nodes = new FileNode2[entries.length];
			for (int i = 0; i < entries.length; i++) {
				nodes[i] = entries[i].getNode();
			}
			((CppCodeSyncDevelopment) loader1).setSelectedItems(nodes);
		}

		return loader1.roundTripElementsWith(parent, project, monitor, elements);
	}

	/**
	 * Builds the distinct source paths with their labels.
	 *
	 * @return the paths and labels, or null if there are no sources
	 */
	private PathPair buildPathPairs() {
		SourceEntry[] entries = this.getSources();
		if (entries == null || entries.length <= 0) {
			return null;
		}
		List paths = new ArrayList();
		List labels = new ArrayList();
		for (int i = 0; i < entries.length; i++) {
			String p = entries[i].getNode().getFile().getPath();
			// Entries sharing a path are merged; the first entry's label wins, keeping paths and
			// labels aligned.
			if (!paths.contains(p)) {
				paths.add(p);
				labels.add(entries[i].getLabel());
			}
		}
		return new PathPair((String[])paths.toArray(new String[paths.size()]),
				(String[])labels.toArray(new String[labels.size()]));
	}

	/**
	 * Regenerate the given model elements
	 *
	 * @param parent the parent component
	 * @param elements the model elements
	 */
	public void regenerateElements(Component parent, ModelElement3[] elements) {
		SourceEntry[] entries = this.getSources();
		if (entries == null || entries.length <= 0) {
			return;
		}
		PathPair pathPair = buildPathPairs();
		FileAccess loader = new CppPathResolver((pathPair == null) ? null : pathPair.paths,
				(pathPair == null) ? null : pathPair.labels, FileAccess.HEADER_EXTS);
		RoundTripper loader1 = RoundTripFactory.cppLoaderFor(loader);
		// Only the check is invoked; its result is discarded.
		loader1.canRoundTripMixed(parent, project, getSources(), elements);
	}

	/**
	 * @return the sources
	 */
	public SourceEntry[] getSources() {
		// A copy, so callers can iterate while sources change.
		return (SourceEntry[])sources.toArray(new SourceEntry[sources.size()]);
	}

	/**
	 * @return the {@link FileNode2}'s for the sources
	 */
	public FileNode2[] getNodes() {
		SourceEntry[] entries = getSources();
		FileNode2[] nodes = null;
		if (entries != null) {
			nodes = new FileNode2[entries.length];
			for (int i = 0; i < entries.length; i++) {
				nodes[i] = entries[i].getNode();
			}
		}
		return nodes;
	}

	/**
	 * To set sources and writes an index file.
	 *
	 * @param sources the sources
	 */
	public void setSources(SourceEntry[] sources) {
		// Observers are notified before the index is written, so they see the new list even if
		// writing fails.
		this.sources.clear();
		this.sources.addAll(Arrays.asList(sources));
		notifyChanged();
		writeIndex(project);
		project.markModified();
	}

	/**
	 * To Notify its changes
	 */
	public void notifyChanged() {
		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * Writes the source mappings to the index file of the project.
	 */
	private void writeIndex(Project2 project) {
		FileStore storage = project.getFileStore();
		ProjectFile file = storage.getFile(TEMP_FILE_NAME);
		if (file == null) {
			file = storage.createFile(TEMP_FILE_NAME);
		}

		if (file != null) {
			try {
				OutputStream out = file.openOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(out));
				SourceEntry[] entries = getSources();
				// Format: a version line, then three lines per entry, namely name, id and label. A
				// null id or label is written as "null".
				writer.println(VERSION_PREFIX + VERSION);
				for (int i = 0; i < entries.length; i++) {
					writer.println(entries[i].getName());
					writer.println(entries[i].getId());
					writer.println(entries[i].getLabel());
				}
				// Closing flushes the buffered writer; an exception before this leaves the stream
				// unclosed.
				writer.close();
				project.markModified();

			} catch (Exception e) {
				Logger.reportException(e);
			}
		}
	}

	/**
	 * Reads the source mappings from the index file of the project.
	 */
	final void readIndex(Project2 project) {
		FileStore storage = project.getFileStore();
		ProjectFile file = storage.getFile(TEMP_FILE_NAME);
		if (file != null) {
			BufferedReader reader = null;
			try {
				List sources = new ArrayList();
				InputStream in = file.openInputStream();
				reader = new BufferedReader(new InputStreamReader(in));
				// A file without a version header is read as version 1, with the name only.
				int version = 1;
				String line = reader.readLine();
				if (line != null && line.startsWith(VERSION_PREFIX)) {
					// A malformed version number throws and the whole read is abandoned through
					// the catch.
					version = Integer.parseInt(line.substring(VERSION_PREFIX.length()));
					line = reader.readLine();
				}// if
				while (line != null) {
					// Every loaded entry gets source type 2, the C/C++ header filter in
					// FolderNode.
					SourceEntry entry = new SourceEntry(line, (byte) 2, project.getProjectDirectory());
					sources.add(entry);
					if (version >= 2) {
						// A truncated file gives a null id here; a written "null" becomes the
						// literal id "null".
						String id = reader.readLine();
						entry.bind(id, this.project.getModelRepository());
					}// if
					if (version >= 3) {
						String label = reader.readLine();
						entry.setLabel(label);
					}// if
					else {
						entry.setLabel(entry.getName());
					}// else
					line = reader.readLine();
				}// while
				reader.close();
				// setSources rewrites the index, so old files come back in the current version
				// format.
				this.setSources((SourceEntry[])sources.toArray(new SourceEntry[sources.size()]));
			} catch (Exception e) {
				Logger.reportException(e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
						Logger.reportException(e);
					}
				}
			}// try-catch
		}// if
	}

	/**
	 * Deletes all source mappings.
	 */
	final void clearSources() {
		this.sources.clear();
		notifyChanged();
	}
}

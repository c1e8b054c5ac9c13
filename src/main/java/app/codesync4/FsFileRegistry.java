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

import app.codesync7.CodeSync;
import app.codesync7.ModelSynchronizer;
import app.model.ModelElement3;
import app.project.Project2;
import app.util.Logger;
import app.storage.FileStore;
import app.project.ProjectFile;

/**
 * Maintains the list of source files to be included in CodeSync operations
 * and notifies observers when the list changes.
 *
 */
public class FsFileRegistry extends Observable {

    /**
     * Holds source entries as path and id line pairs after a version header.
     */
    private static final String TEMP_FILE_NAME =
            "CodeSyncFilePathTempFSFile.txt"; //$NON-NLS-1$

    /**
     * If the first characters in a temp file match this pattern, the next
     * characters are assumed to be an integer indicating the file format version
     * of the file. Versions are as follows: 1 - Includes one file name per line.
     * Represents the original format of the file 2 - Includes a pair of lines per
     * file. The first is the file name, the second is a unique identifier of the
     * model element that is associated with the file.
     */
    private static final String VERSION_PREFIX = "// Version: "; //$NON-NLS-1$

    /**
     * The project this instance helps to manage.
     */
    private final Project2 project;

    /**
     * File entries maintained in this instance.
     */
    private List entries;

    /**
     * Class constructor taking the project to be managed.
     *
     * @param project the project to manage
     */
    public FsFileRegistry(Project2 project) {
        super();
        this.project = project;
        // Registering the listener here ties loading to project open and clearing to project
        // close.
        entries = new ArrayList();
        project.addProjectListener(new RegistryProjectListener(this));
    }

    /**
     * Tell each entry to refresh.
     */
    public void refreshAll() {
        closeAll();
    }

    /**
     * Tell each entry to refresh.
     */
    public void closeAll() {
        SourceEntry[] items = getEntries();
        for (int i = 0; i < items.length; i++) {
            items[i].refresh();
        }
    }

    /**
     * Executes a round-trip on the given paths, using the paths of all
     * entries as sources.
     *
     * @param window
     * @param localFile
     * @param models
     * @return the resulting model elements
     */
    public ModelElement3[] openModels(Component window, final RunMonitor localFile, String[] models) {
        // getPaths returns null when there are no entries, and that null is passed to
        // FileSystemSource.
        RoundTripper rt = RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(getPaths(), FileAccess.JAVA_EXTS)));

        // Only a CodeSync round-tripper is given the entry root nodes.
        if (rt instanceof CodeSync) {
            SourceEntry[] entries = getEntries();
            FileNode2[] roots = new FileNode2[entries.length];
            for (int i = 0; i < entries.length; i++) {
                SourceEntry current = entries[i];
                roots[i] = current.getNode();
            }
            ((CodeSync) rt).setRoots(roots);
        }

        return rt.roundTripPaths(window, project, localFile, models);
    }

    /**
     * Executes a round-trip on the given model elements.
     *
     * @param window
     * @param localFile
     * @param elements
     * @return the resulting model elements
     */
    public ModelElement3[] openModelElements(Component window, final RunMonitor localFile, ModelElement3[] elements) {

        // Empty or null input returns an empty array without starting a round trip.
        if (elements == null || elements.length <= 0) {
            return new ModelElement3[0];
        }

        // If one or more elements is selected and this project has file locations defined,...
        String[] paths = getPaths();
        // Without registered source paths there is nothing to sync against, so an empty result is
        // returned.
        if (paths == null || paths.length == 0) {
            return new ModelElement3[0];
        }

        RoundTripper rt = RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)));

        if (rt instanceof CodeSync) {
            SourceEntry[] entries = getEntries();
            FileNode2[] roots = new FileNode2[entries.length];
            for (int i = 0; i < entries.length; i++) {
                SourceEntry current = entries[i];
                roots[i] = current.getNode();
            }
            ((CodeSync) rt).setRoots(roots);
        }

        return rt.roundTripElementsWith(window, project, localFile, elements);
    }

    /**
     * Launch a CodeSync session against a set of UI-selected paths given by the
     * nodes argument.
     *
     * @param window Component that acts as parent for generated dialogs
     * @param localFile
     * @param nodes Array of file nodes representing selected folder/files
     * @return the resulting model elements
     */
    public ModelElement3[] openFiles(Component window, final RunMonitor localFile, FileNode2[] nodes) {
        // A null nodes array throws here, while an empty one returns an empty result.
        if (nodes.length <= 0) {
            return new ModelElement3[0];
        }

        RoundTripper roundtripper = RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(getPaths(), FileAccess.JAVA_EXTS)));
        if (roundtripper instanceof CodeSync) {
            ((CodeSync) roundtripper).setRoots(nodes);
        }

        // If every selected item is a project folder and all of them are selected...
        boolean projectAll = false;
        // A full-project round trip is used only when every node is a project folder and their
        // count equals the entry count.
        if (nodes[0] instanceof ProjectFolderNode) {
            projectAll = true;
            SourceEntry[] entries = getEntries();
            for (int i = 0; i < nodes.length; i++) {
                if (!(nodes[i] instanceof ProjectFolderNode)) {
                    projectAll = false;
                    break;
                }
            }

            if (projectAll) {
                // Matching counts stand in for "all folders selected"; the check does not compare
                // which folders they are.
                projectAll = entries.length == nodes.length;
            }
        }

        if (projectAll) {
            // Round-trip all paths associated with the project.
            return roundtripper.roundTrip(window, project, localFile);
        } else {
            // Round-trip selected paths.
            String[] files = new String[nodes.length];
            for (int i = 0; i < files.length; i++) {
                FileNode2 node = nodes[i];
                files[i] = node.getFile().getPath();
            }
            return roundtripper.roundTripPaths(window, project, localFile, files);
        }
    }

    public void refreshModels(final Component window, ModelElement3[] models) {
        SourceEntry[] sources = getEntries();
        // Nothing is loaded when there are no entries.
        if (sources != null && sources.length > 0) {
            RoundTripper loader = RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(getPaths(), FileAccess.JAVA_EXTS)));

            loader.canRoundTripMixed(window, project, getEntries(), models);
        }
    }

    /**
     *
     * @return A list of source entry pairs. File path string and an internal
     * model ID
     */
    public SourceEntry[] getSources() {
        return getEntries();
    }

    public SourceEntry[] getEntries() {
        // Returns a copy, so callers cannot change the registry through the array.
        return (SourceEntry[]) entries.toArray(new SourceEntry[entries.size()]);
    }

    /**
     *
     * @return An array of file nodes representing project folders/files
     */
    public FileNode2[] getFiles() {
        SourceEntry[] sourceEntries = getEntries();
        SourceEntry s;
        // Stays null only if getEntries returned null; otherwise an array, possibly empty, is
        // returned.
        FileNode2 files[] = null;
        if (sourceEntries != null) {
            files = new FileNode2[sourceEntries.length];
            for (int i = 0; i < sourceEntries.length; i++) {
                s = sourceEntries[i];
                files[i] = s.getNode();
            }
        }
        return files;
    }

    /**
     * Sets the entry associations for this project.
     *
     * @param newEntries File to element association entries.
     */
    public void setEntries(final SourceEntry[] newEntries) {
        // Observers are notified before the file is written, so they see the new list even if
        // writing fails.
        entries.clear();
        entries.addAll(Arrays.asList(newEntries));

        notifyChanged();
        // Ensure that the changes to the temp entries for FS are saved too.
        writeEntries(project);
        project.markModified();
    }

    /**
     * Is notifying observers.
     */
    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }

    /**
     * Writes the entries to the project's temp file.
     *
     * @param project
     */
    private void writeEntries(Project2 project) {
        FileStore store = project.getFileStore();
        ProjectFile pf = store.getFile(TEMP_FILE_NAME);

        if (pf == null) {
            pf = store.createFile(TEMP_FILE_NAME);
        }

        if (pf != null) {
            try {
                OutputStream os = pf.getOutputStream();

                PrintWriter pw = new PrintWriter(new OutputStreamWriter(os));

                // Get the source element association list. Each entry is a path and
                // unique element id separated by a line break.
                SourceEntry[] sources = getEntries();

                // Write the version so we know how to load the file properly.
                pw.println(VERSION_PREFIX + 2);

                for (int i = 0; i < sources.length; i++) {
                    SourceEntry s = sources[i];
                    pw.println(s.getName());
                    pw.println(s.getId());
                }

                pw.close();
                project.markModified();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Reads the entries from the project's temp file.
     *
     * @param project
     */
    final void readEntries(Project2 project) {
        FileStore fs = project.getFileStore();
        ProjectFile pf = fs.getFile(TEMP_FILE_NAME);

        if (pf != null) {
            try {
                List sources = new ArrayList();
                InputStream is = pf.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                try {
                String path = br.readLine();
                int version = 1; // assume this unless explicitly versioned

                if (path != null && path.startsWith(VERSION_PREFIX)) {
                    String s = path.substring(VERSION_PREFIX.length());
                    // A non-numeric version throws NumberFormatException, caught below, and no
                    // entries are set.
                    version = Integer.parseInt(s);
                    path = br.readLine();
                }

                while (path != null) {
                    SourceEntry entry = new SourceEntry(path, (byte) 1, project.getDirectory());
                    sources.add(entry);
                    // In version 2 the line after each path is the element id; version 1 files
                    // have one path per line.
                    if (version == 2) {
                        entry.bind(br.readLine(), this.project.getModel());
                    }
                    path = br.readLine(); // read next line
                }
                } finally {
                    br.close();
                }

                // setEntries also rewrites the file, so a version 1 file is saved back in version
                // 2 format.
                setEntries((SourceEntry[]) sources.toArray(new SourceEntry[sources.size()]));
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Removes all entries from the list.
     */
    final void clearEntries() {
        // Does not touch the file, so closing a project keeps its saved entries.
        entries.clear();
        notifyChanged();
    }

    /**
     *
     * @return Array of unique file or folder paths
     */
    private String[] getPaths() {
        SourceEntry[] files = getEntries();
        SourceEntry s;
        if (files != null && files.length > 0) {
            List filePaths = new ArrayList();
            for (int i = 0; i < files.length; i++) {
                s = files[i];
                String path = s.getNode().getFile().getPath();
                // Ensure that we don't add a duplicate file name/path to the listing.
                if (!filePaths.contains(path)) {
                    filePaths.add(path);
                }
            }
            return (String[]) filePaths.toArray(new String[filePaths.size()]);
        }
        // Returns null rather than an empty array when there are no entries.
        return null;
    }
}

package app.document;

import java.io.File;

import app.project.Project2;

/**
 * Opens a project file into a project: the task that the project controllers, the preview window
 * and the model loader run once to read the file.
 */
public class SegmentDocumentListener {

    private final Project2 project;
    private final File file;
    private final Object reader;
    private boolean interactive = true;
    private boolean loaded;

    public SegmentDocumentListener(Project2 project, File file, Object reader) {
        this(project, file, reader, null);
    }

    /**
     * @param listener told of the load by the project's open handler; null for none
     */
    public SegmentDocumentListener(Project2 project, File file, Object reader, Object listener) {
        this(project, file, reader, listener, false);
    }

    public SegmentDocumentListener(Project2 project, File file, Object reader, Object listener, boolean usePlugin) {
        this.project = project;
        this.file = file;
        this.reader = reader;
        if (listener != null) {
            project.setOpenHandler(listener);
        }
    }

    /**
     * Reads the file into the project; false when it is no project file.
     */
    public boolean load() {
        loaded = project.open(file, false);
        return loaded;
    }

    public boolean execute() {
        return load();
    }

    public void start() {
        load();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public Object getReader() {
        return reader;
    }

    public boolean isLoaded() {
        return loaded;
    }
}

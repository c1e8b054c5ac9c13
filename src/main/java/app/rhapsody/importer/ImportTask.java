package app.rhapsody.importer;

import app.importer.ImportCallback;
import app.project.Project2;
import app.task.BackgroundTask;
import java.awt.Component;
import java.io.File;

/**
 * This is a simple background task to run the import process in background.
 * The real import is started from {@link RhapsodyImporter}.
 */
class ImportTask extends BackgroundTask {

    /**
     * m The edited model
     */
    private final Project2 m;

    /**
     * sf the input file.
     * The directory named after this file with an "_rpy" suffix contains the diagrams to be imported.
     */
    private final File sf;

    /**
     * the owner component.
     */
    private final Component owner;

    /**
     * The callback that is used by this import.
     */
    private final ImportCallback callback;

    /**
     * Creates a background task for an import.
     * @param m The edited model
     * @param sf the input file.
     * @param owner the parent component
     * @param callback The callback that is used by this import.
     */
    public ImportTask(Project2 m, File sf, Component owner, ImportCallback callback) {
        // Progress starts at a range of 0 to 1; the import later replaces the maximum for each
        // phase.
        super();
        this.m = m;
        this.sf = sf;
        this.owner = owner;
        this.callback = callback;
        setTitle("Import Rhapsody");
        setMaximum(1);
        setMinimum(0);
    }

    /**
     * Run the import in background.
     */
    @Override
    public void execute() {
        // endTask is not reached if runImport throws, but runImport catches import failures
        // itself.
        beginTask();
        RhapsodyImporter.runImport(m, sf, owner, callback, this);
        endTask();
    }

    /**
     * Clean up at the end of the import.
     */
    @Override
    public void onDone(){
        cleanUp();
    }

}

package app.teamwork2;

import java.io.File;

import app.loader.ParseOptions;
import app.loader.ProjectParser;
import app.project.Project2;
import app.util.Logger;

/**
 * Loads a project file, such as a revision checked out from the repository, into a project of its
 * own through the project parser, with or without a progress display.
 */
public class ProjectLoader {

    private final File inputFile;

    private final ProjectParser parser;

    private boolean showProgress = true;

    private boolean loaded;

    public ProjectLoader(Project2 project, File inputFile, ParseOptions options) {
        this.inputFile = inputFile;
        this.parser = new ProjectParser(options == null ? new ParseOptions(project, null) : options);
    }

    /** Loads the project file into the project, quietly; false when it is no project file. */
    public static boolean loadInto(Project2 project, File inputFile) {
        ParseOptions options = new ParseOptions(project, null);
        options.setVerbose(false);
        ProjectLoader loader = new ProjectLoader(project, inputFile, options);
        loader.setShowProgress(false);
        loader.load();
        return loader.isLoaded();
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public ProjectParser getParser() {
        return parser;
    }

    public void load() {
        if (showProgress) {
            Logger.info("Loading " + inputFile.getName() + "...");
        }
        loaded = parser.parse(inputFile);
    }

    public boolean isLoaded() {
        return loaded;
    }
}

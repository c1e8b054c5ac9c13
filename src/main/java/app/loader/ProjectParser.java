package app.loader;

import java.io.File;

import app.project.Project2;
import app.util.Logger;

/**
 * Reads a project file into a project as its options say; with an output file set, the project
 * read is written to that file as well.
 */
public class ProjectParser {

    private final ParseOptions options;

    private File outputFile;

    public ProjectParser(ParseOptions options) {
        this.options = options;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * @return false when the file is no project file or the output file cannot be written
     */
    public boolean parse(File inputFile) {
        Project2 project = options.getProject();
        if (options.isVerbose()) {
            Logger.info("Reading project " + inputFile);
        }
        if (!project.open(inputFile, false, options.getHandler())) {
            if (options.isVerbose()) {
                Logger.error("Not a project file: " + inputFile);
            }
            return false;
        }
        return outputFile == null || project.exportTo(outputFile);
    }
}

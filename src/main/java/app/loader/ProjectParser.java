package app.loader;

import java.io.File;

import app.project.Project2;
import app.util.Logger;

/**
 * Reads a project file into a project as its options say; with an output file set, the project's
 * save writes to that file the patch from the file read.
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
     * @return false when the file is no project file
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
        // the output file is the patch that the project's next save writes (a teamwork commit's .dif)
        project.setPatchFile(outputFile);
        return true;
    }
}

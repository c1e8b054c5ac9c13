package app.exec;

import java.io.File;
import java.io.IOException;

import app.util.Logger;

/**
 * One run of a command line. Its output goes to this program's output.
 */
public class CompileTask {

    private String[] command;
    private File workingDirectory;
    private Process process;

    public void setCommand(String[] command) {
        this.command = command;
    }

    void setWorkingDirectory(File directory) {
        workingDirectory = directory;
    }

    /** Starts the command and, when wait is set, waits for it to end. */
    public void execute(boolean wait) {
        try {
            ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
            if (workingDirectory != null) {
                builder.directory(workingDirectory);
            }
            process = builder.start();
            if (wait) {
                process.waitFor();
            }
        } catch (IOException e) {
            Logger.error(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The started process, or null when it could not start. */
    public Process getProcess() {
        return process;
    }
}

package app.exec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a main class in a new Java virtual machine, the one this program runs on. A detached
 * process is not waited for.
 */
public class JavaProcessBuilder {

    private String workingDirectory;
    private String[] arguments = new String[0];
    private String[] vmOptions = new String[0];
    private String mainClass;
    private String classPath;
    private boolean detached;

    public void setWorkingDirectory(String directory) {
        workingDirectory = directory;
    }

    public void setArguments(String[] arguments) {
        this.arguments = arguments;
    }

    public void setVmOptions(String[] options) {
        vmOptions = options;
    }

    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    /** Starts the program, and waits for it when wait is set and it is not detached. */
    public void execute(boolean wait) {
        List<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(Arrays.asList(vmOptions));
        if (classPath != null) {
            command.add("-cp");
            command.add(classPath);
        }
        command.add(mainClass);
        command.addAll(Arrays.asList(arguments));
        CompileTask task = new CompileTask();
        task.setCommand(command.toArray(new String[command.size()]));
        if (workingDirectory != null) {
            task.setWorkingDirectory(new File(workingDirectory));
        }
        task.execute(wait && !detached);
    }

}

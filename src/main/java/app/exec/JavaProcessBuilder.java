package app.exec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.process.LaunchedProcess;

/**
 * Runs a main class in a new Java virtual machine: the one of the Java home given, else the one
 * this program runs on. A detached process is not waited for. With an output listener, the
 * program's output lines go to it.
 */
public class JavaProcessBuilder implements LaunchedProcess {

    private String workingDirectory;
    private String[] arguments = new String[0];
    private String[] vmOptions = new String[0];
    private String mainClass;
    private String classPath;
    private boolean detached;
    private String javaHome;
    private OutputListener outputListener;
    private CompileTask task;
    private Boolean interactive;
    private boolean wait = true;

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

    public void setClasspath(String classPath) {
        setClassPath(classPath);
    }

    /** The entries joined by the path separator of this system. */
    public void setClasspath(String[] entries) {
        setClassPath(String.join(File.pathSeparator, entries));
    }

    /** The entries of a class path, as setClasspath(String[]) joins them. */
    public void setClassPath(String[] entries) {
        setClasspath(entries);
    }

    /** The suite's program to run, by its launcher's name (such as "RU" for app2.RU). */
    public void setMode(String mode) {
        setMainClass("app2." + mode);
    }

    /** Whether start() waits for the program to end. */
    public void setWait(boolean wait) {
        this.wait = wait;
    }

    /** Starts the program, waiting for it as setWait says; false when it could not start. */
    public boolean start() {
        return run(wait);
    }

    public void setJavaHome(String javaHome) {
        this.javaHome = javaHome;
    }

    public void setOutputListener(OutputListener listener) {
        outputListener = listener;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    /** Whether the program runs with a window of its own, as the task's setInteractive says. */
    public void setInteractive(boolean interactive) {
        this.interactive = Boolean.valueOf(interactive);
    }

    /**
     * Starts the program, and waits for it when wait is set and it is not detached; false when it
     * could not start.
     */
    public boolean execute(boolean wait) {
        return run(wait);
    }

    /**
     * Starts the program, and waits for it when wait is set and it is not detached; false when it
     * could not start.
     */
    public boolean run(boolean wait) {
        List<String> command = new ArrayList<String>();
        String home = javaHome != null ? javaHome : System.getProperty("java.home");
        command.add(new File(home, "bin/java").getPath());
        command.addAll(Arrays.asList(vmOptions));
        if (classPath != null) {
            command.add("-cp");
            command.add(classPath);
        }
        command.add(mainClass);
        command.addAll(Arrays.asList(arguments));
        task = new CompileTask();
        task.setCommand(command.toArray(new String[command.size()]));
        if (workingDirectory != null) {
            task.setWorkingDirectory(new File(workingDirectory));
        }
        task.setOutputListener(outputListener);
        if (interactive != null) {
            task.setInteractive(interactive.booleanValue());
        }
        return task.execute(wait && !detached);
    }

    /** The process of the last run, or null when none started. */
    public Process getProcess() {
        return task == null ? null : task.getProcess();
    }

}

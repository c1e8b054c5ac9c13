package app.exec;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.process.LaunchedProcess;
import app.util.Logger;
import v.cbg.ProcessListener;
import vcs.perforce.PropertyCallback;

/**
 * One run of a command line. Its output goes to the output listeners, line by line (the error
 * output to onError, or to onOutput where it is redirected); with no listener, to this program's
 * output. The callers use one operation under several names: the names of one operation share one
 * body.
 */
public class CompileTask implements LaunchedProcess {

    private final List<String> command = new ArrayList<String>();
    private File workingDirectory;
    private String[] environment;
    private Charset encoding = Charset.defaultCharset();
    private boolean useShell;
    private boolean redirectError;
    private boolean logOutput;
    private boolean blocking;
    private boolean noWindow;
    private final List<OutputListener> listeners = new ArrayList<OutputListener>();
    private final List<ProcessListener> processListeners = new ArrayList<ProcessListener>();
    private final List<PropertyCallback> launchListeners = new ArrayList<PropertyCallback>();
    private final List<Thread> readers = new ArrayList<Thread>();
    private Process process;

    // ---- the command ----

    public void setCommand(String[] command) {
        this.command.clear();
        this.command.addAll(Arrays.asList(command));
    }

    /** The command line, split at its spaces. */
    public void setCommandLine(String commandLine) {
        setCommand(commandLine.trim().split("\\s+"));
    }

    public void setCommand(String commandLine) {
        setCommandLine(commandLine);
    }

    /** Adds the file to open, by its path, as the command's last argument. */
    public void setFile(File file) {
        command.add(file.getPath());
    }

    /** Adds the words of a command line ("which p4") to the command, split at its spaces. */
    public void addCommand(String commandLine) {
        command.addAll(Arrays.asList(commandLine.trim().split("\\s+")));
    }

    public void setWorkingDirectory(File directory) {
        workingDirectory = directory;
    }

    public void setWorkingDirectory(String directory) {
        setWorkingDir(directory);
    }

    public void setWorkingDir(String directory) {
        setWorkingDirectory(directory == null ? null : new File(directory));
    }

    public void setDirectory(String directory) {
        setWorkingDir(directory);
    }

    /** Each entry NAME=value is set in the command's environment, beside this program's. */
    public void setEnvironment(String[] environment) {
        this.environment = environment;
    }

    /** Runs the command through the system shell (cmd /c on Windows, sh -c elsewhere). */
    public void setUseShell(boolean useShell) {
        this.useShell = useShell;
    }

    public void setShellMode(boolean useShell) {
        setUseShell(useShell);
    }

    /** The character set the command's output is read in. */
    public void setEncoding(String encoding) {
        this.encoding = Charset.forName(encoding);
    }

    // ---- its output ----

    public void addOutputListener(OutputListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setOutputListener(OutputListener listener) {
        listeners.clear();
        addOutputListener(listener);
    }

    public void setListener(OutputListener listener) {
        setOutputListener(listener);
    }

    public void setOutput(OutputListener listener) {
        setOutputListener(listener);
    }

    public void setOutputHandler(OutputListener listener) {
        setOutputListener(listener);
    }

    public void addListener(OutputListener listener) {
        addOutputListener(listener);
    }

    /** The error output goes to the listeners' onOutput, mixed with the output. */
    public void setRedirectErrorStream(boolean redirect) {
        redirectError = redirect;
    }

    public void setRedirectError(boolean redirect) {
        setRedirectErrorStream(redirect);
    }

    /** Each line the command writes is also logged. */
    public void setLogOutput(boolean log) {
        logOutput = log;
    }

    public void setVerbose(boolean log) {
        setLogOutput(log);
    }

    public void setEcho(boolean log) {
        setLogOutput(log);
    }

    public void setSilent(boolean silent) {
        setLogOutput(!silent);
    }

    /**
     * The output is read and handed to the listeners whenever there is one; these flags ask for
     * nothing more.
     */
    public void setCaptureOutput(boolean capture) {
    }

    public void setCaptureStderr(boolean capture) {
    }

    public void setRedirectOutput(boolean capture) {
    }

    // ---- starting ----

    /** Told just before the command starts and just after. */
    public void addProcessListener(ProcessListener listener) {
        processListeners.add(listener);
    }

    public void addLaunchListener(PropertyCallback listener) {
        launchListeners.add(listener);
    }

    /** Whether start() and execute() wait for the command to end. */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void setWait(boolean blocking) {
        setBlocking(blocking);
    }

    /**
     * Starts the command, waiting for it to end where blocking, as the Word report runs its
     * composer and then opens the document.
     */
    public void setWaitForCompletion(boolean blocking) {
        setBlocking(blocking);
        start();
    }

    /**
     * No console window of its own for the command (on Windows); a command started from Java has
     * none anyway.
     */
    public void setNoWindow(boolean noWindow) {
        this.noWindow = noWindow;
    }

    public void setShowWindow(boolean show) {
        setNoWindow(!show);
    }

    public void setVisible(boolean show) {
        setNoWindow(!show);
    }

    public void setInteractive(boolean interactive) {
        setNoWindow(!interactive);
    }

    public void setAutoStart(boolean autoStart) {
    }

    /** Starts the command and, when wait is set, waits for it to end; false when it could not start. */
    public boolean execute(boolean wait) {
        List<String> line = new ArrayList<String>(command);
        if (useShell) {
            String joined = String.join(" ", command);
            boolean windows = System.getProperty("os.name", "").startsWith("Windows");
            line = windows ? Arrays.asList("cmd", "/c", joined) : Arrays.asList("sh", "-c", joined);
        }
        try {
            ProcessBuilder builder = new ProcessBuilder(line);
            if (workingDirectory != null) {
                builder.directory(workingDirectory);
            }
            if (environment != null) {
                Map<String, String> env = builder.environment();
                for (String entry : environment) {
                    int eq = entry.indexOf('=');
                    if (eq > 0) {
                        env.put(entry.substring(0, eq), entry.substring(eq + 1));
                    }
                }
            }
            if (listeners.isEmpty() && !logOutput) {
                builder.inheritIO();
            } else {
                builder.redirectErrorStream(redirectError);
            }
            for (ProcessListener listener : processListeners) {
                listener.processStarting(this);
            }
            for (PropertyCallback listener : launchListeners) {
                listener.beforeLaunch(this);
            }
            process = builder.start();
            if (!listeners.isEmpty() || logOutput) {
                read(process.getInputStream(), false);
                if (!redirectError) {
                    read(process.getErrorStream(), true);
                }
            }
            for (ProcessListener listener : processListeners) {
                listener.processStarted(this);
            }
            for (PropertyCallback listener : launchListeners) {
                listener.afterLaunch(this);
            }
        } catch (IOException e) {
            Logger.error(e);
            process = new NotStarted();
            return false;
        }
        if (wait) {
            waitFor();
        }
        return true;
    }

    public boolean execute() {
        return execute(blocking);
    }

    public boolean start(boolean wait) {
        return execute(wait);
    }

    public boolean start(boolean wait, boolean useShell) {
        setUseShell(useShell);
        return execute(wait);
    }

    public boolean launch(boolean wait) {
        return execute(wait);
    }

    public void run() {
        execute(true);
    }

    /** Starts the command, waiting where the task is blocking; answers the process. */
    public Process start() {
        execute(blocking);
        return process;
    }

    // ---- waiting and stopping ----

    /**
     * Waits for the command to end and its output to be read; answers its exit value, or -1 when
     * it did not start or the wait was interrupted.
     */
    public int waitFor() {
        if (process == null) {
            return -1;
        }
        try {
            int exit = process.waitFor();
            for (Thread reader : readers) {
                reader.join();
            }
            return exit;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    public int waitForCompletion() {
        return waitFor();
    }

    public int awaitCompletion() {
        return waitFor();
    }

    public int finish() {
        return waitFor();
    }

    /** Stops the command if it still runs. */
    public void destroy() {
        if (process != null) {
            process.destroy();
        }
    }

    public void abort() {
        destroy();
    }

    public void dispose() {
        destroy();
    }

    public void release() {
        destroy();
    }

    /** The started process; where the command could not start, one that ran nothing and ended with -1. */
    public Process getProcess() {
        return process;
    }

    private static final class NotStarted extends Process {
        public OutputStream getOutputStream() {
            return OutputStream.nullOutputStream();
        }

        public InputStream getInputStream() {
            return InputStream.nullInputStream();
        }

        public InputStream getErrorStream() {
            return InputStream.nullInputStream();
        }

        public int waitFor() {
            return -1;
        }

        public int exitValue() {
            return -1;
        }

        public void destroy() {
        }
    }

    private void read(final InputStream in, final boolean error) {
        Thread reader = new Thread("output of " + command) {
            public void run() {
                try (BufferedReader lines = new BufferedReader(new InputStreamReader(in, encoding))) {
                    String line;
                    while ((line = lines.readLine()) != null) {
                        if (logOutput) {
                            Logger.info(line);
                        }
                        for (OutputListener listener : listeners) {
                            // The output and error readers run at once: one line at a time reaches a listener.
                            synchronized (listener) {
                                if (error) {
                                    listener.onError(line);
                                } else {
                                    listener.onOutput(line);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    Logger.debug(e);
                }
            }
        };
        reader.setDaemon(true);
        readers.add(reader);
        reader.start();
    }
}

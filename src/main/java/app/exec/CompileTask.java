package app.exec;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/**
 * One run of a command line. Without listeners its output goes to this program's output; with
 * listeners (and output capture on) each line of its output and error output goes to them.
 */
public class CompileTask {

    private final List<String> command = new ArrayList<String>();
    private File workingDirectory;
    private String[] environment;
    private Process process;
    private final List<OutputListener> listeners = new ArrayList<OutputListener>();
    private final List<Thread> pumps = new ArrayList<Thread>();
    private boolean useShell;
    private boolean captureOutput = true;
    private boolean redirectError;
    private boolean interactive;
    private boolean blocking;
    private String encoding;

    public void setCommand(String[] command) {
        this.command.clear();
        for (int i = 0; i < command.length; i++) {
            this.command.add(command[i]);
        }
    }

    /** The whole command line as one string, split at blanks (or handed to the shell whole). */
    public void setCommandLine(String commandLine) {
        command.clear();
        addCommand(commandLine);
    }

    /** Adds words to the command line: a string of blank-separated words. */
    public void addCommand(String words) {
        if (useShell) {
            command.add(words);
            return;
        }
        String[] parts = words.trim().split("\\s+");
        for (int i = 0; i < parts.length; i++) {
            command.add(parts[i]);
        }
    }

    void setWorkingDirectory(File directory) {
        workingDirectory = directory;
    }

    public void setWorkingDirectory(String directory) {
        workingDirectory = directory == null ? null : new File(directory);
    }

    public void setWorkingDir(String directory) {
        setWorkingDirectory(directory);
    }

    public void setDirectory(String directory) {
        setWorkingDirectory(directory);
    }

    /** Variables of the form NAME=value added to this program's environment for the run. */
    public void setEnvironment(String[] environment) {
        this.environment = environment;
    }

    /** Runs the command line through the system shell (sh -c, or cmd /c on Windows). */
    public void setUseShell(boolean useShell) {
        this.useShell = useShell;
    }

    /** With capture off, the output goes to this program's output even when listeners are set. */
    public void setCaptureOutput(boolean captureOutput) {
        this.captureOutput = captureOutput;
    }

    /** Sends the error output into the output stream, to the listeners' onOutput. */
    public void setRedirectError(boolean redirectError) {
        this.redirectError = redirectError;
    }

    /** An interactive command reads this program's input; else its input is left to the caller. */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /** A blocking task waits for the command to end in start(). */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setListener(OutputListener listener) {
        listeners.clear();
        addOutputListener(listener);
    }

    public void setOutputListener(OutputListener listener) {
        setListener(listener);
    }

    public void addOutputListener(OutputListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addListener(OutputListener listener) {
        addOutputListener(listener);
    }

    /** Starts the command and, when wait is set, waits for it to end. */
    public void execute(boolean wait) {
        start(wait);
    }

    /** Starts the command; gives the process, or null when it could not start. */
    public Process start() {
        List<String> line = new ArrayList<String>(command);
        if (useShell) {
            String joined = String.join(" ", command);
            line.clear();
            if (File.separatorChar == '\\') {
                line.add("cmd");
                line.add("/c");
            } else {
                line.add("sh");
                line.add("-c");
            }
            line.add(joined);
        }
        try {
            ProcessBuilder builder = new ProcessBuilder(line);
            if (workingDirectory != null) {
                builder.directory(workingDirectory);
            }
            if (environment != null) {
                for (int i = 0; i < environment.length; i++) {
                    int eq = environment[i].indexOf('=');
                    if (eq > 0) {
                        builder.environment().put(environment[i].substring(0, eq), environment[i].substring(eq + 1));
                    }
                }
            }
            if (interactive) {
                builder.redirectInput(ProcessBuilder.Redirect.INHERIT);
            }
            boolean toListeners = captureOutput && !listeners.isEmpty();
            if (toListeners) {
                builder.redirectErrorStream(redirectError);
            } else {
                builder.redirectOutput(ProcessBuilder.Redirect.INHERIT);
                builder.redirectError(ProcessBuilder.Redirect.INHERIT);
            }
            process = builder.start();
            if (toListeners) {
                pump(process.getInputStream(), false);
                if (!redirectError) {
                    pump(process.getErrorStream(), true);
                }
            }
            if (blocking) {
                waitFor();
            }
        } catch (IOException e) {
            Logger.error(e);
            process = null;
        }
        return process;
    }

    /** Starts the command and, when wait is set, waits for it; false when it could not start. */
    public boolean start(boolean wait) {
        if (start() == null) {
            return false;
        }
        if (wait) {
            waitFor();
        }
        return true;
    }

    private void pump(final InputStream in, final boolean error) {
        Thread pump = new Thread(new Runnable() {
            public void run() {
                Charset charset = encoding == null ? Charset.defaultCharset() : Charset.forName(encoding);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        for (OutputListener listener : listeners) {
                            // The output and error pumps run at once: one line at a time reaches a listener.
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
                    Logger.error(e);
                }
            }
        }, "command output");
        pump.setDaemon(true);
        pumps.add(pump);
        pump.start();
    }

    /** Waits for the command and its output to end; gives its exit code, or -1 when it did not run. */
    public int waitFor() {
        if (process == null) {
            return -1;
        }
        try {
            int code = process.waitFor();
            for (Thread pump : pumps) {
                pump.join();
            }
            return code;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    public int waitForCompletion() {
        return waitFor();
    }

    /** Stops the command when it still runs. */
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

    /** The started process, or null when it could not start. */
    public Process getProcess() {
        return process;
    }
}

/*
 * Gathers a child process's standard output and error output into two separate text buffers. The
 * constructor wraps both streams of the given process in readers; finish reads stdout to end of
 * stream, then stderr, appending each line followed by \n, and closes both readers. getOutput and
 * getErrorOutput return the collected text, so they hold results only after finish, which
 * testClasspath calls once the process has exited.
 */
package app.launcher2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.Logger;

/**
 * Collects the standard and error output of a process.
 *
 */
public class ProcessOutputReader extends Thread {

    private Process process;

    private BufferedReader stdoutReader;
    private BufferedReader stderrReader;

    private StringBuffer stdoutBuffer = new StringBuffer();
    private StringBuffer stderrBuffer = new StringBuffer();

    private boolean running = true;


    private int readLimit = 50;

    public void setReadLimit(int l) {
        readLimit = l;
    }

    public int getReadLimit() {
        return readLimit;
    }

    public ProcessOutputReader(Process process) {
        this.process = process;

        stdoutReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        stderrReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
    }

    private void drainReader(BufferedReader reader, StringBuffer sb)
            throws Exception {

        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
    }

    /**
     * If draining stdout throws, stderr is not read, but closing both readers is still attempted
     * afterwards.
     */
    public void finish() {
        running = false;

        try {
            drainReader(stdoutReader, stdoutBuffer);
            drainReader(stderrReader, stderrBuffer);
        } catch (Exception e) {
            Logger.debug(e);
        }

        try {
            stdoutReader.close();
            stderrReader.close();
        } catch (IOException e1) {
            Logger.error(e1);


        }

    }

    public String getOutput() {
        return stdoutBuffer.toString();
    }

    public String getErrorOutput() {
        return stderrBuffer.toString();
    }
}

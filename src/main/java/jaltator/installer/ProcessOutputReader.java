/*
 * Collects a process's standard output and error as text. The constructor wraps both streams; the
 * caller starts the thread, waits for the process, then calls finish, which reads each stream to
 * its end and closes both. After that, getOutput and getErrors return the gathered text.
 */
package jaltator.installer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.Logger;

public class ProcessOutputReader extends Thread {

    private Process process = null;
    private BufferedReader outReader = null;
    private BufferedReader errReader = null;
    private StringBuffer outBuffer = new StringBuffer();
    private StringBuffer errBuffer = new StringBuffer();
    private boolean running = true;
    private int interval = 50;

    public void setInterval(int interval) {
        this.interval = interval;

    }

    public int getInterval() {
        return this.interval;
    }

    public ProcessOutputReader(Process p) {
        process = p;
        outReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        errReader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
    }

    /**
     * Reads lines until end of stream and appends each with '\n', so the output OK\r\n is stored
     * as OK\n.
     */
    private void drain(BufferedReader r, StringBuffer to_buf) throws Exception {
        boolean si = true;
        while (si) {

            String c = r.readLine();
            if (c == null) {
                si = false;
            } else {
                to_buf.append(c);
                to_buf.append('\n');
            }
        }
    }

    public void finish() {
        running = false;
        try {
            // Standard output is drained fully before standard error; a read error is logged and
            // skips the rest of the draining.
            drain(outReader, outBuffer);
            drain(errReader,errBuffer);
        } catch( Exception ex) {
            Logger.logDebug(ex);
        }
        try {
            outReader.close();
            errReader.close();
        } catch (java.io.IOException iex) {
            Logger.logException(iex);
        }
    }

    public String getOutput() {
        return outBuffer.toString();
    }

    public String getErrors() {
        return errBuffer.toString();
    }
}

/*
 * Starts an external vh.exe process and drives it by writing one-line text commands to its
 * standard input. The process and the most recently created instance are kept in static fields, so
 * each create destroys the running process before starting a new one, and shutdown destroys it.
 * Each send method writes a command marker, a target, an '@' and an argument, ends the line with a
 * newline and flushes. Errors are logged instead of thrown, including those from a null process
 * after a failed launch.
 */
package app.viewer;

import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

/**
 * This class is an interface for user to manipulate native viewer process in
 * external exe. Creating a new viewer destroys the previous native process.
 */
public class ViewerProcess {

    private static ViewerProcess instance = null;
    private static Process process = null;
    private static final String LIVE_COMMAND = "#@#live#@#\n";
    private static final String GOTO_COMMAND = "#@#goto#@#";
    private static final String EXIT_COMMAND = "#@#exit#@#\n";
    private static final String INDEX_COMMAND = "#@#inde#@#";
    private static final String SEARCH_COMMAND = "#@#sear#@#";

    public static ViewerProcess create() {
        if (process != null) {
            process.destroy();
        }
        instance = new ViewerProcess();
        return instance;
    }

    private ViewerProcess() {
        if (process != null) {
            process.destroy();
        }
        Runtime currentRuntime = Runtime.getRuntime();
        try {
            // The name is resolved by the operating system's usual lookup; if launching fails,
            // process stays null and every later send logs a NullPointerException.
            process = currentRuntime.exec("vh.exe");
        } catch (IOException ex) {
            process = null;
            Logger.error(ex);
        }
    }

    public static void shutdown() {
        try {
            if (process != null) {
                process.destroy();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void sendIndex(String path, String indexString) {
        try {
            OutputStream os = process.getOutputStream();
            // String.getBytes uses the platform default charset; path C:/a with index 3 writes
            // #@#inde#@#C:/a@3 followed by a newline.
            os.write((INDEX_COMMAND + path + "@" + indexString + "\n").getBytes());
            os.flush();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void sendSearch(String path, String searchString) {
        try {
            OutputStream os = process.getOutputStream();
            os.write((SEARCH_COMMAND + path + "@" + searchString + "\n").getBytes());
            os.flush();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void sendGoto(String path, String indexString) {
        try {
            OutputStream os = process.getOutputStream();
            // A null index sends nothing, but the stream is still flushed.
            if (indexString != null) {
                os.write((GOTO_COMMAND + path + "@" + indexString + "\n").getBytes());
            }
            os.flush();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void sendGotoPath(String targetID, String prjPath, String objectPath) {
        try {
            OutputStream os = process.getOutputStream();
            // With a project path the target is prjPath/objectPath, otherwise objectPath alone.
            if (prjPath != null) {
                os.write((GOTO_COMMAND + targetID + "@" + prjPath + "/" + objectPath + "\n").getBytes());
            } else {
                os.write((GOTO_COMMAND + targetID + "@" + objectPath + "\n").getBytes());
            }
            os.flush();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}

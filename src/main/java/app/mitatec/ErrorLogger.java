package app.mitatec;

import app.util.Logger;

/**
 * Provide logging interface. The log function decides whether the message should
 * be ignored or not.
 */
public class ErrorLogger {
    private static boolean verbose = true;
    
    /**
     * Exceptions are always logged; any other message is logged only when verbose is true, and a
     * null message throws.
     */
    public static void log(Object message) {        
        if (message instanceof Exception) {
            Logger.logException((Exception) message);
        } else {
            if (verbose) {
                Logger.logMessage(message.toString());
            }            
        }
    }
}

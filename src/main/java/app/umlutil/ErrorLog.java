/*
 * Logs exceptions always and any other object only in verbose mode; the verbose flag is read from
 * Logger once, at class load, and never refreshed.
 */
package app.umlutil;

import app.util.Logger;

public class ErrorLog
{
    private static boolean verbose = Logger.isVerbose();

    public ErrorLog()
    {
        super();
    }

    public static void logError(Object error)
    {
        if (error instanceof Exception)
        {
            Logger.logError( error);
        }
        else
        {
            if (verbose)
            {
                Logger.logError( error);
            }
        }
    }
}

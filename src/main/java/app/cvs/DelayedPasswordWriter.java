/*
 * Waits 1.5 seconds after the login prompt and then writes the login input to the CVS process,
 * unless an authorization error has been seen by then.
 */
package app.cvs;

import java.io.PrintWriter;

import app.util.Logger;

class DelayedPasswordWriter implements Runnable {

    final LoginOutputListener listener;

    DelayedPasswordWriter(LoginOutputListener l) {

        listener = l;
    }


    public void run() {

        try {
            Thread.sleep(1500);
            if(!listener.authFound[0]) {
                /* no authorization error reported: send the login input */
                Process p = listener.session.getProcess();

                PrintWriter pw = new PrintWriter(p.getOutputStream());
                pw.println(listener.loginInput);
                pw.flush();
                // Closing the writer also closes the process's input stream, so this sends exactly
                // one line.
                pw.close();
            }

        } catch (InterruptedException ignored) {
           Logger.logException(ignored);
        }
    }
}

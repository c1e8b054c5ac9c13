/*
 * Passes CVS output to a delegate, or logs it when there is none, while watching error lines for
 * an authorization failure whose details go into shared one-element arrays.
 */
package app.cvs;

import app.exec.OutputListener;
import app.util.Logger;

class AuthOutputListener implements app.exec.OutputListener {
    final OutputListener delegate;
    final boolean[] authFound;
    final CvsRoot[] authInfo;
    final CvsCommands owner;

    AuthOutputListener(CvsCommands associate, OutputListener forwarder,
                       boolean[] accessError, CvsRoot[] errorInfo) {

        owner = associate;
        delegate = forwarder;
        authFound = accessError;
        authInfo = errorInfo;

    }


    public void onOutput(String s) {

        if(delegate != null) delegate.onOutput(s);
        else Logger.debug("in "+s);
    }

    public void onError(String s) {

        if(delegate != null) delegate.onError(s);
        else Logger.warn("err "+s);

        // Matching ignores case, and each later matching line overwrites authInfo[0] with a fresh
        // parse, so the last one wins.
        if(s.toLowerCase().indexOf("authorization") != -1) {
            authFound[0] = true;
            authInfo[0] = new CvsOutputParser().parseAccessError(s);
        }
    }
}

/*
 * Buffers the output of a CVS login after passing each line through the owner's filter for the
 * host and login input. When the login prompt appears, it starts a delayed writer that answers it.
 */
package app.cvs;

import app.teamwork2.ExecuteOutputBuffer;
import app.exec.CompileTask;

class LoginOutputListener extends ExecuteOutputBuffer {
    final String hostName;
    final String loginInput;
    final boolean[] authFound;
    final CompileTask session;
    final CvsCommands owner;

    LoginOutputListener(CvsCommands associate, String host, String login, boolean[] errorFound,
                        CompileTask activeSession) {

        owner = associate;
        hostName = host;
        loginInput = login;
        authFound = errorFound;
        session = activeSession;
    }

    @Override
    public void onOutput(String s) {

        // Both the buffered text and the prompt check use the filtered line.
        s = owner.filterLine(s, hostName, loginInput);
        super.onOutput(s);

        // Every line containing "Logging in" starts its own writer thread.
        if(s.indexOf("Logging in") != -1) {
            /* send the login input after a short delay */
            Thread t = new Thread(new DelayedPasswordWriter(this));
            t.start();
        }
    }

    @Override
    public void onError(String s) {
        super.onError(owner.filterLine(s, hostName, loginInput));
    }
}

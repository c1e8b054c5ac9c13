package app.cvs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.vcs.model.ConnectionSettings;

public class LoginActionTest {

    private static ConnectionSettings pserver(String password, String host, String repositoryPath) {
        // The login form keeps the connection type under host, the host under user, the password
        // under folder and the repository path under port.
        ConnectionSettings s = new ConnectionSettings();
        s.setHost("pserver");
        s.setSalt("tester");
        s.setFolder(password);
        s.setUser(host);
        s.setPort(repositoryPath);
        s.setPassword("cvs");
        return s;
    }

    /** A login asks for the fields it lacks, one at a time, before any CVS command is run. */
    @Test
    public void asksForEachMissingFieldBeforeConnecting() {
        LoginResult noHost = (LoginResult) new LoginAction().login(pserver("secret", " ", "/repo"), null);
        assertEquals("Please enter host.", noHost.getErrorMessage());
        assertEquals(true, noHost.getHostMissing());
        assertEquals(false, noHost.isSuccess());

        LoginResult noPath = (LoginResult) new LoginAction().login(pserver("secret", "cvs.example.org", ""), null);
        assertEquals("Please enter repository path.", noPath.getErrorMessage());
        assertEquals(true, noPath.getPathMissing());

        // Without a password a pserver login goes no further than the form.
        LoginResult noPassword = (LoginResult) new LoginAction().login(pserver(null, "cvs.example.org", "/repo"), null);
        assertEquals("Please enter password.", noPassword.getErrorMessage());
        assertEquals(true, noPassword.isValid());
        assertEquals(false, noPassword.isSuccess());
    }

    /** An ext login needs no password: it succeeds without one and reports no missing field. */
    @Test
    public void extLoginWithoutPasswordSucceedsWithoutAMessage() {
        ConnectionSettings ext = pserver("", "cvs.example.org", "/repo");
        ext.setHost("ext");
        // "true" stands in for the CVS client: it answers the host key probe with no prompt
        ext.setPassword("true");
        LoginResult result = (LoginResult) new LoginAction().login(ext, null);
        assertEquals(true, result.isSuccess());
        assertEquals(null, result.getErrorMessage());
    }
}

package app.perforce.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Logs in through a p4 made by the test: a script that reads the password from its input and
 * accepts "secret" for the user ann.
 */
public class P4ClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loginWritesThePasswordToP4AndReadsItsAnswer() throws Exception {
        Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
        File p4 = folder.newFile("p4");
        Files.write(p4.toPath(), ("#!/bin/sh\nread pass\n"
                + "case \"$*\" in *-uann*login*) ;; *) echo \"bad arguments: $*\" >&2; exit 2;; esac\n"
                + "if [ \"$pass\" = secret ]; then echo \"User ann logged in.\"; "
                + "else echo \"Password invalid.\" >&2; exit 1; fi\n").getBytes());
        p4.setExecutable(true);

        assertNull(new P4Client(p4.getPath(), "127.0.0.1", "1666", "ann", "secret").login());
        assertEquals("Password invalid.\n",
                new P4Client(p4.getPath(), "127.0.0.1", "1666", "ann", "wrong").login());
    }

    @Test
    public void integrateSucceedsWhenAnEarlierLineIntegratedAFile() throws Exception {
        Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
        File p4 = folder.newFile("p4");
        Files.write(p4.toPath(), ("#!/bin/sh\n"
                + "echo '//depot/b/a.vpp#1 - branch/sync from //depot/a/a.vpp#1'\n"
                + "echo '//depot/b/b.vpp#1 - all revision(s) already integrated.'\n").getBytes());
        p4.setExecutable(true);

        assertTrue(new P4Client(p4.getPath(), "127.0.0.1", "1666", "ann", "secret")
                .integrate("//depot/a/...", "//depot/b/...", "ws"));
    }
}

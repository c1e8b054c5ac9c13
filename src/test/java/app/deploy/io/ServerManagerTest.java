package app.deploy.io;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.logview.ConsolePanel;
import app.server.JBossConfig;

public class ServerManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String consoleText() throws Exception {
        final String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            JScrollPane scroll = (JScrollPane) ConsolePanel.getInstance().getComponent(0);
            text[0] = ((JTextArea) scroll.getViewport().getView()).getText();
        });
        return text[0];
    }

    /** The server's start command runs in its directory, and what it prints reaches the console. */
    @Test
    public void startRunsTheServerCommandAndShowsItsOutput() throws Exception {
        File dir = folder.newFolder("server");
        File script = new File(dir, "start.sh");
        Files.write(script.toPath(), "#!/bin/sh\necho server up in $(pwd)\n".getBytes("UTF-8"));
        script.setExecutable(true);
        JBossConfig config = new JBossConfig();
        config.setServerDir(dir.getPath());
        config.setStartCommand("start.sh");

        assertFalse(ServerManager.isRunning(config));
        assertTrue(new ServerManager().start(config));
        assertTrue(ServerManager.isRunning(config));
        String expected = "server up in " + dir.getCanonicalPath();
        long end = System.currentTimeMillis() + 10000;
        while (!consoleText().contains(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(consoleText(), consoleText().contains(expected));
    }

    /** A start command that cannot be run is refused, and the server is not taken as running. */
    @Test
    public void startOfAMissingCommandFails() throws Exception {
        JBossConfig config = new JBossConfig();
        config.setServerDir(folder.newFolder("empty").getPath());
        config.setStartCommand("no-such-start");

        assertFalse(new ServerManager().start(config));
        assertFalse(ServerManager.isRunning(config));
    }
}

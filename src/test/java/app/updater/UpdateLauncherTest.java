package app.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateLauncherTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The updater asks for shutdown; the launcher wakes, finishes and answers it on its input. */
    @Test(timeout = 30000)
    public void shutdownRequestIsAnswered() throws Exception {
        File install = dir.newFolder("install");
        new File(install, "bin").mkdir();
        File updater = dir.newFile("updater.sh");
        Files.write(updater.toPath(), ("#!/bin/sh\nsleep 1\necho '[auto_update]shutdown;'\n"
                + "read ack\necho \"$ack\" > ack.txt\n").getBytes(StandardCharsets.UTF_8));
        updater.setExecutable(true);

        UpdateLauncher launcher = new UpdateRequest("demo", install, updater, null, true, false).runUpdate();

        assertTrue(launcher.isFinished());
        File ack = new File(install, "bin/ack.txt");
        for (int i = 0; i < 50 && ack.length() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("[auto_update]", new String(Files.readAllBytes(ack.toPath()), StandardCharsets.UTF_8).trim());
    }

    /** The updater archive to copy is missing: nothing is started and the launcher returns instead of waiting. */
    @Test(timeout = 30000)
    public void missingUpdaterReturnsWithoutWaiting() throws Exception {
        File install = dir.newFolder("install");
        new File(install, "bin").mkdir();

        UpdateLauncher launcher = new UpdateRequest("demo", install, new File(dir.getRoot(), "updater.sh"),
                new File(dir.getRoot(), "updater.jar"), true, false).runUpdate();

        assertFalse(launcher.isStarted());
        assertFalse(launcher.isFinished());
    }
}

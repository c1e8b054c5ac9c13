package app.updater;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateRequestTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test(timeout = 20000)
    public void anInstalledUpdaterRunsInTheBinFolderAndTheRequestEndsWhenItAsksForShutdown() throws IOException {
        File install = dir.newFolder("install");
        File bin = new File(install, "bin");
        bin.mkdir();
        File updater = new File(dir.getRoot(), "updater.sh");
        FileWriter w = new FileWriter(updater);
        w.write("#!/bin/sh\nsleep 1\npwd > ran.txt\necho \"$1\" >> ran.txt\necho '[auto_update]shutdown;'\nread answer\n");
        w.close();
        updater.setExecutable(true);

        UpdateLauncher launcher = new UpdateRequest("Demo", install, updater, null, true, false).runUpdate();

        assertTrue(launcher.isStarted());
        assertTrue(launcher.isFinished());
        assertTrue(new File(bin, "ran.txt").isFile());
    }
}

package app.updater;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateProcessTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The installer jar to copy is missing: nothing is started and execute returns instead of waiting. */
    @Test(timeout = 30000)
    public void missingInstallerReturnsWithoutWaiting() throws Exception {
        File bin = dir.newFolder("bin");
        UpdateProcess process = UpdateProcess.create(new File(dir.getRoot(), "platforminstaller.jar"), null, "demo",
                bin.getAbsolutePath(), true, false, null);

        process.execute();

        assertFalse(process.isProcessStarted());
        assertFalse(process.isFinished());
    }
}

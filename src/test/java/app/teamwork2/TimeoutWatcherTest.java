package app.teamwork2;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Assume;
import org.junit.Test;

import app.exec.CompileTask;
import app.exec.Compiler;

/** A version-control command that runs past its time is stopped. */
public class TimeoutWatcherTest {

    @Test(timeout = 5000)
    public void aCommandPastItsTimeIsStopped() {
        Assume.assumeTrue(new File("/bin/sh").canExecute());
        CompileTask task = Compiler.getInstance().createTask(new String[] { "/bin/sh", "-c", "sleep 30" });
        assertTrue(task.start(false));
        TimeoutWatcher watcher = new TimeoutWatcher(task, 200);
        watcher.start();
        task.waitFor();
        assertTrue(watcher.isTimedOut());
    }
}

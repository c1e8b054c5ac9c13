package app.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.exec.CompileTask;

public class TimeoutTimerTest {

    @Test(timeout = 10000)
    public void aTaskStillRunningAtTheTimeoutIsAborted() throws Exception {
        CompileTask task = new CompileTask();
        task.setCommand(new String[] {"sleep", "30"});
        task.execute(false);
        TimeoutTimer timer = new TimeoutTimer(task, 200);

        timer.start();
        task.waitFor();

        assertTrue(timer.isTimedOut());
    }

    @Test
    public void aCancelledTimerNeverFires() throws Exception {
        CompileTask task = new CompileTask();
        task.setCommand(new String[] {"true"});
        task.execute(true);
        TimeoutTimer timer = new TimeoutTimer(task, 50);

        timer.start();
        timer.cancel();
        Thread.sleep(200);

        assertFalse(timer.isTimedOut());
    }
}

package vcs.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import app.checkin.serial.Identity;

/**
 * A merge that waits for another user's run to finish, with that user still at work.
 */
public class AbstractMergeRunnerTest {

    @Test
    public void anInterruptedMergeStopsWaiting() throws Exception {
        final Identity holder = new Identity();
        holder.setName("ann");
        final AtomicBoolean released = new AtomicBoolean();
        final AtomicBoolean ended = new AtomicBoolean();
        final AbstractMergeRunner runner = new AbstractMergeRunner() {
            protected boolean canProcess(SyncEvent event) {
                return false;
            }

            protected Identity getEnvironment() {
                return released.get() ? null : holder;
            }

            protected void begin(SyncListener listener) {
            }

            protected void end(SyncListener listener) {
                ended.set(true);
            }

            protected String getFlags() {
                return null;
            }
        };
        Thread merging = new Thread() {
            public void run() {
                runner.merge(null, "x", "y");
            }
        };
        merging.setDaemon(true);
        merging.start();
        Thread.sleep(300);

        merging.interrupt();
        merging.join(2000);
        boolean stillWaiting = merging.isAlive();
        released.set(true);

        assertFalse(stillWaiting);
        assertTrue(ended.get());
    }
}

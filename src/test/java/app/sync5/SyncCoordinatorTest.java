package app.sync5;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.base3.Sink;
import app.diff.SyncItem;
import app.model3.ModelContainer;
import app.model3.Namespace;

/** The items a coordinator holds back are applied and released once. */
public class SyncCoordinatorTest {

    /** A local-only item, counting how often it is applied and released. */
    static class LocalItem implements SyncItem {
        int applied;
        int released;

        public boolean isLocal() {
            return true;
        }

        public boolean isRemote() {
            return false;
        }

        public String getClassName() {
            return null;
        }

        public void applyTo(ModelContainer c, Sink m, SyncCoordinator q) {
            applied++;
        }

        public void release() {
            released++;
        }

        public Namespace getModelNode() {
            return null;
        }

        public void setModelNode(Namespace namespace) {
        }
    }

    @Test
    public void heldItemRunsOnceWhenPendingWorkIsCancelledTwice() {
        SyncCoordinator coordinator = new SyncCoordinator() {
        };
        LocalItem item = new LocalItem();
        coordinator.synchronize(item, null, null);
        assertEquals(0, item.applied);

        coordinator.cancelPending();
        coordinator.cancelPending();

        assertEquals(1, item.applied);
        assertEquals(1, item.released);
    }
}

package app.bus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.changes.ChangeSource;
import app.changes.ChangeType;
import app.changes.ResourceDiff;
import app.diff.ChangeState;

public class SimpleValuePropertyTest {

    /** A changed resource that keeps its own value of the original side. */
    static class ResourceWithValue extends ResourceDiff implements ChangeSource {
        public Object getValue() {
            return "kept";
        }
    }

    @Test
    public void rowShowsTheStateValuesUnlessItsTargetKeepsTheOriginal() {
        ChangeState plain = new ChangeState(ChangeType.MODIFIED, "prefix", "A", "B");
        new ResourceDiff().addChange(plain);
        SimpleValueProperty row = new SimpleValueProperty(plain);
        assertEquals("A", row.getPrimaryChildren());
        assertEquals("B", row.getSecondaryChildren());

        ChangeState kept = new ChangeState(ChangeType.MODIFIED, "prefix", "A", "B");
        new ResourceWithValue().addChange(kept);
        assertEquals("kept", new SimpleValueProperty(kept).getPrimaryChildren());
    }
}

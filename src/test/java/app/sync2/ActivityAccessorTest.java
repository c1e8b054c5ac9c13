package app.sync2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.changes.ChangeType;
import app.diff.ChangeState;
import app.diff.DetailItem;
import app.model.ModelItem;

public class ActivityAccessorTest {

    /**
     * The accessor reads a changed element's type and property changes, and updating a change
     * takes it off the element, which then has no change left.
     */
    @Test
    public void updatingTheOnlyChangeLeavesTheElementUnchanged() {
        DetailItem activity = new DetailItem("A1");
        activity.setType("Activity");
        ChangeState rename = new ChangeState(ChangeType.MODIFIED, "name", "Pay", "Pay order");
        activity.addChange(rename);
        ActivityAccessor accessor = new ActivityAccessor();

        assertTrue(accessor.matches(activity));
        assertFalse(accessor.matches(new ModelItem("D1", "Diagram")));
        assertEquals("Activity", accessor.nameOf(activity));
        assertArrayEquals(new ChangeState[] {rename}, accessor.attributesOf(activity));
        assertTrue(activity.hasChanges());

        accessor.updateAttribute(activity, rename);
        assertEquals(0, accessor.attributesOf(activity).length);
        assertFalse(activity.hasChanges());
    }
}

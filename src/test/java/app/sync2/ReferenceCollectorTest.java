package app.sync2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.changes.ChangeType;
import app.diff.ChangeState;
import app.diff.DetailItem;
import app.diff.ModelElementChange;
import app.model.ModelItem;

public class ReferenceCollectorTest {

    private static DetailItem swimlane(Object[] oldPartitions, Object[] newPartitions) {
        DetailItem lane = new DetailItem("S1");
        lane.setTypeName("ActivitySwimlane2");
        lane.addAttribute(new ChangeState(ChangeType.MODIFIED, "horizontalPartitions", oldPartitions, newPartitions));
        return lane;
    }

    private static ModelElementChange partition(String id) {
        return new ModelElementChange(id, "<model id=\"" + id + "\" name=\"Lane\" type=\"ActivityPartition\"><children/></model>");
    }

    @Test
    public void aPartitionIsPutBackInTheSwimlanesListAtItsOldPlace() {
        DetailItem lane = swimlane(new Object[] { "P0", "P1" }, new Object[] { "P3" });
        List<ModelItem> items = new ArrayList<ModelItem>();
        items.add(lane);

        ReferenceCollector.collectRelations(partition("P1"), "D1", items);

        assertArrayEquals(new Object[] { "P3", "P1" }, (Object[]) lane.getStates()[0].getNewValue());
    }

    @Test
    public void theSwimlaneChangeIsDroppedWhenThePartitionWasAllItChanged() {
        DetailItem lane = swimlane(new Object[] { "P0", "P1", "P2" }, new Object[] { "P0", "P2" });
        List<ModelItem> items = new ArrayList<ModelItem>();
        items.add(lane);

        ReferenceCollector.collectRelations(partition("P1"), "D1", items);

        assertEquals(0, lane.getStates().length);
    }
}

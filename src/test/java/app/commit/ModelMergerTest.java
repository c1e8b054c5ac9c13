package app.commit;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import app.checkin.DiagramElementSet;
import app.checkin.MergeCommitController;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.model.ArchiveModelSource;
import app.model.ModelReference;
import app.project.Project2;

public class ModelMergerTest {

    /**
     * A shape whose model moved away from the diagram's parent leaves the contained elements of
     * the shape that held it; the other contained shape stays.
     */
    @Test
    public void aShapeWhoseModelMovedAwayIsNoLongerContained() {
        ModelElement2 pool = new ModelElement2('c', 'U', "Pool", "pool", 1, null, 0);
        pool.setParentElement(new ModelElement2('m', 'U', "Process", "process", 1, null, 0));
        ModelReference stays = new ModelReference("stays");
        ModelProperty contained = new ModelProperty('U', "ContainedDiagramElements", 0, null);
        contained.setValue(new ModelReference[] {new ModelReference("moved"), stays}, false);
        pool.getPropertyList().add(contained);
        ModelElement2 task = new ModelElement2('m', 'M', "Task", "other$task", 1, null, 0);
        task.setParentName("process$task");
        ModelElement2 moved = new ModelElement2('c', 'U', "Task", "moved", 1, null, 0);
        moved.setParentElement(task);
        DiagramElementSet changes = new DiagramElementSet();
        changes.addNode(pool);
        changes.addNode(moved);

        new ModelMerger().mergeModel(changes, new MergeCommitController(new ArchiveModelSource(new Project2().getArchive())));

        assertArrayEquals(new Object[] {stays}, (Object[]) contained.getValue());
    }
}

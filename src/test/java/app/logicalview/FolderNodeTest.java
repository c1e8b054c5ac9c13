package app.logicalview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.diagram.MemoryConnector;
import app.diagram.MemoryDiagram;
import app.galriza.LevelOption;

public class FolderNodeTest {

    private final List<int[]> inserted = new ArrayList<int[]>();

    private FolderNode loadedFolder(MemoryDiagram diagram, boolean sync) {
        FolderNode folder = (FolderNode) NodeFactory.getInstance().createNode(
                new MemoryConnector("Generalization", "c1", diagram), new LevelOption(sync));
        folder.setListener(new EvneRenListener() {
            public void onIndicesSelected(ModelNode node, int[] indices) {
                inserted.add(indices);
            }
            public void onNodesSelected(ModelNode node, int[] indices, ModelNode[] children) {
            }
            public void onNodeRemoved(ModelNode node) {
            }
            public void onNodeChanged(ModelNode node) {
            }
        });
        folder.onWillExpand();
        return folder;
    }

    @Test
    public void childInsertedInTheModelAppearsInTheExpandedFolder() {
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        FolderNode folder = loadedFolder(diagram, true);
        MemoryConnector child = new MemoryConnector("Generalization", "c2", diagram);

        folder.getChildListener().onItemInserted(child, 0);

        assertEquals(1, folder.getChildCount());
        assertTrue(folder.getChildAt(0) instanceof FolderNode);
        assertSame(child, ((ModelNode) folder.getChildAt(0)).getModelElement());
        assertSame(folder, folder.getChildAt(0).getParent());
        assertArrayEquals(new int[] {0}, inserted.get(0));

        folder.getChildListener().onItemRemoved(child, 0);
        assertEquals(0, folder.getChildCount());
    }

    @Test
    public void withoutSyncTheFolderIgnoresModelEvents() {
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        FolderNode folder = loadedFolder(diagram, false);

        folder.getChildListener().onItemInserted(new MemoryConnector("Generalization", "c2", diagram), 0);

        assertEquals(0, folder.getChildCount());
        assertTrue(inserted.isEmpty());
    }
}

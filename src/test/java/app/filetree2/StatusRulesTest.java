package app.filetree2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.checkin.serial.ConflictInfo;
import app.checkin.serial.TwFileValue;
import merge.ActionNode;
import merge.ActionTree;

public class StatusRulesTest {

    /**
     * Solving a file conflict in the merge tree: an unversioned file is marked to be added, a
     * rename onto a file already on disk is refused, another rename is taken and clearing the mark
     * gives the file its own name back.
     */
    @Test
    public void aConflictedFileIsMarkedRenamedAndCleared() throws Exception {
        File dir = Files.createTempDirectory("merge").toFile();
        dir.deleteOnExit();
        File taken = new File(dir, "taken.txt");
        taken.createNewFile();
        taken.deleteOnExit();
        VersionedItem local = new VersionedItem(false);
        local.setName(new File(dir, "notes.txt").getPath());
        local.addAction(new StatusCode(StatusCode.CONFLICTED));
        ConflictInfo record = new ConflictInfo();
        record.setConflictType(2);
        ActionTree tree = new ActionTree(null);
        ActionNode node = tree.addNode("notes", local, null, record);
        node.setParent(tree);
        StatusRules rules = new StatusRules();

        assertTrue(rules.isUnversioned(node));
        rules.markAdded(node);
        assertEquals(1, node.getSolution().getCode());
        rules.clearMark(node);
        assertNull(node.getSolution());

        assertEquals("Duplicate name.", rules.renameItem(node, "TAKEN.txt"));
        assertNull(rules.renameItem(node, "notes-mine.txt"));
        assertEquals(3, node.getSolution().getCode());
        rules.clearMark(node);
        assertEquals(local.getFileName(), node.getCurrentName());
    }

    /** A file known only on the server is renamed, and clearing the mark gives its name back. */
    @Test
    public void clearingARenameOfAServerFileRestoresItsName() {
        TwFileValue entry = new TwFileValue();
        entry.setTwId("id-1");
        entry.setName("plan.txt");
        ActionTree tree = new ActionTree(null);
        ActionNode node = tree.addNode("id-1", null, entry, null);
        node.setParent(tree);
        StatusRules rules = new StatusRules();

        assertNull(rules.renameItem(node, "plan-2.txt"));
        rules.clearMark(node);
        assertEquals("plan.txt", node.getCurrentName());
    }
}

package app.commit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diff.XmlFileItem;
import app.items.DeletedItem;
import app.items.ModifiedItem;
import app.model.ModelElement3;
import app.model.ModelItem;
import app.project.Project2;
import app2.tasks.ModelMergeTask;
import teamwork.update.ProjectFiles;

public class ModifiedModelLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A checked-out copy (its pristine .orig beside it) whose class is renamed, which gains a class
     * and loses one, once saved, gives the commit's change set a changed, an added and a deleted
     * element; merged into the server's copy, that copy holds the first two and not the third.
     */
    @Test
    public void aSavedCopysChangesReachTheCommitAndMergeIntoTheServerCopy() throws Exception {
        File file = new File(folder.getRoot(), "Shop.vpp");
        Project2 checkedOut = new Project2();
        String orderId = checkedOut.getRepository().createElement("Class", "Order").getId();
        String stockId = checkedOut.getRepository().createElement("Class", "Stock").getId();
        assertTrue(checkedOut.saveAs(file));
        Files.copy(file.toPath(), ProjectFiles.getOrigFile(file).toPath());

        Project2 copy = new Project2();
        assertTrue(copy.open(file, false));
        copy.getRepository().findElementById(orderId).setName("Invoice");
        String customerId = copy.getRepository().createElement("Class", "Customer").getId();
        copy.getRepository().findElementById(stockId).delete(null);
        assertTrue(copy.save(null));
        Project2 committed = new Project2();
        assertTrue(committed.open(file, false));

        List<ModelItem> items = new ModifiedModelLoader().loadModifiedModels(null, committed, null, null).getChangeSet().getItems();
        assertEquals(3, items.size());
        assertEquals(orderId, ((ModifiedItem) items.get(0)).getName());
        assertEquals(customerId, ((XmlFileItem) items.get(1)).getName());
        assertEquals(stockId, ((DeletedItem) items.get(2)).getName());

        Project2 server = new Project2();
        assertTrue(server.open(ProjectFiles.getOrigFile(file), false));
        new ModelMergeTask(server, items.toArray(new ModelItem[0])).run();
        assertEquals("Invoice", server.getRepository().findElementById(orderId).getName());
        ModelElement3 customer = server.getRepository().findElementById(customerId);
        assertNotNull(customer);
        assertEquals("Customer", customer.getName());
        assertNull(server.getRepository().findElementById(stockId));
    }
}

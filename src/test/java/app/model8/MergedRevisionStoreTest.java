package app.model8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergedRevisionStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The merged revisions of each source URL and its last merged revision come back from the file. */
    @Test
    public void mergedRevisionsAreSavedAndLoadedPerUrl() throws Exception {
        MergedRevisionStore store = new MergedRevisionStore();
        store.putValues("/branches/b1", new int[] { 5, 1, 2, 3 });
        store.putValue("/branches/b1", 7);
        store.putValues("/trunk", new int[] { 9 });
        File file = new File(folder.getRoot(), "merged.xml");

        assertTrue(store.save(file, false));
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml, xml.contains("1-3,5"));

        MergedRevisionStore loaded = new MergedRevisionStore();
        loaded.load(file);
        assertArrayEquals(new int[] { 1, 2, 3, 5 }, loaded.getValues("/branches/b1"));
        assertEquals(5, loaded.getRevisionForUrl("/branches/b1"));
        assertEquals(7, loaded.getLastRevisionForUrl("/branches/b1"));
        assertEquals(9, loaded.getRevisionForUrl("/trunk"));
        assertEquals(0, loaded.getLastRevisionForUrl("/trunk"));
    }

    /** With nothing stored, no file is written, so an existing one is left as it was. */
    @Test
    public void anEmptyStoreWritesNoFile() {
        File file = new File(folder.getRoot(), "none.xml");
        assertFalse(new MergedRevisionStore().save(file, false));
        assertFalse(file.exists());
    }
}

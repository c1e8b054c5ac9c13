package app.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.project.Project2;
import app.support.ArtifactChangeNotifier;

public class AbstractArtifactStoreTest {

    @Test
    public void writesReadsAndRemovesEntriesInTheProjectsStoreAndTellsTheListener() throws Exception {
        Project2 project = new Project2();
        AbstractArtifactStore store = new AbstractArtifactStore(project, true) {
            public String getTypeName() {
                return "test";
            }
        };
        List<String> changes = new ArrayList<String>();
        ArtifactChangeNotifier.getInstance().addPropertyChangeListener(
                e -> changes.add(e.getPropertyName() + " " + e.getNewValue()));

        assertNull(store.readEntryText("notes/a.txt"));
        assertNull(store.openWritableStream("notes/a.txt", true));
        try (OutputStream out = store.openOutputStream("notes/a.txt")) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(store.hasEntry("notes/a.txt"));
        assertEquals("hello", store.readEntryText("notes/a.txt"));

        store.removeEntry("notes/a.txt");
        assertFalse(store.hasEntry("notes/a.txt"));
        assertEquals("[entryModified notes/a.txt, entryRemoved notes/a.txt]", changes.toString());
    }
}
